/*
 * Wraps FrequencyService calls for channels, videos, favorites, opt-in settings and playback
 * events, and returns each as an ObservableFuture. Reads that may repeat go through
 * fetchCachedByRequest under one of the cache names registered in init. Writes, event reports and
 * some list loads go through createRequest with no cache name. The feed and list requests build
 * their URLs with buildUrl, which adds the base address, the non-blank parameters, and the locale
 * and region. The loaded config and session are kept in two fields that the companion setters also
 * write; getConfig, getAccessToken, getConfigToken and clear touch them under the lock on this.
 */
package app.channel

import app.R
import android.content.Context
import app.jalreto.SettingsCache
import app.jalreto.SettingsWebCache
import app.base2.FeatureFlagResources
import app.frequency.model.FrequencyCategoryFeed
import app.frequency.model.FrequencyChannel
import app.frequency.model.FrequencyChannelFeed
import app.frequency.model.FrequencyChannelId
import app.frequency.model.FrequencyChannelMetadata
import app.frequency.model.FrequencyConfig
import app.frequency.model.FrequencyOptInSettings
import app.frequency.model.FrequencyPagingVideoFeed
import app.frequency.model.FrequencyRefreshBody
import app.frequency.model.FrequencySession
import app.frequency.model.FrequencyVideo
import app.frequency.model.FrequencyVideoFeed
import app.frequency.model.FrequencyVideoId
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.prefs2.PrefsReader
import app.observable.ObservableFuture
import com.ralrevex.horizongo.core.webservice.frequency.FrequencyService
import com.squareup.moshi.Moshi
import java.util.Locale

class ChannelRepository constructor(private val context: Context,
                                    val frequencyService: FrequencyService,
                                    private val authStore: SettingsWebCache,
                                    private val clientConfig: app.auth.frequency.FrequencySession,
                                    private val networkScheduler: SettingsCache,
                                    private val preferences: PrefsReader,
                                    moshi: Moshi,
                                    playbackController: PlaybackController) : CachedRepository(moshi, playbackController) {

    /**
     * Registers the named caches in the constructor, before any method can issue a cached request.
     * The fetch calls below use these names, and some share one, such as "channel_all" for both
     * getChannelFeed and getAllChannelsFeed.
     */
    init {
        registerCache("videoFeed", 10)
        registerCache("channel", 4)
        registerCache("category", 1)
        registerCache("channel_all", 2)
        registerCache("channel_videos", 4)
        registerCache("channelMetadata", 10)
        registerCache("video", 2)
        registerCache("recommendations", 4)
    }

    /**
     * Config held after getConfig stores it through setConfig; null until then and again after
     * clear.
     */
    private var session: FrequencyConfig? = null
    /**
     * Session held after getAccessToken stores it through setSession; null until then and again
     * after clear. refreshAccessToken never writes it.
     */
    private var accessToken: FrequencySession? = null

    /**
     * After this, the next getConfig and getAccessToken calls fetch again.
     */
    override fun clear() {
        // The inherited caches are cleared first, then both fields, under the same lock that
        // getConfig and getAccessToken read with.
        super.clear()
        synchronized(this) {
            session = null
            accessToken = null
        }
    }

    /**
     * Returns the held config's baseUrl, or null while no config is held; it never starts a fetch.
     */
    fun getConfigToken(): String? {
        return synchronized(this) {
            session?.baseUrl
        }
    }

    /**
     * A null itemCount passes an empty string, which buildUrl drops, so no page_size is sent.
     */
    fun getChannelFeed(country: String, categoryId: String, itemCount: Int? = null): ObservableFuture<FrequencyChannelFeed> {
        return fetchCachedByRequest("channel_all",  FrequencyChannelFeed::class.java,
                frequencyService.getChannelFeed(buildUrl(country, categoryId,
                        if (itemCount != null) "page_size=$itemCount" else "")), null)
    }

    /**
     * Shares the "channel_all" cache with getChannelFeed and asks for a page size of 1000 sorted
     * by popularity.
     */
    fun getAllChannelsFeed(country: String): ObservableFuture<FrequencyChannelFeed> {
        return fetchCachedByRequest("channel_all", FrequencyChannelFeed::class.java,
                frequencyService.getChannelFeed(buildUrl("/channels/all", country, "page_size=1000", "sort=popular")), null)
    }

    fun getCategoryFeedPage(country: String, offset: String, limit: Int? = null): ObservableFuture<FrequencyCategoryFeed> {
        return fetchCachedByRequest("category", FrequencyCategoryFeed::class.java,
                frequencyService.getCategoryFeed(buildUrl(country, offset,
                        if (limit != null) "page_size=$limit" else "")), null)
    }

    /**
     * A held config is returned at once. Otherwise the settings are loaded and passed to
     * BestOfWebConfigFetcher through flatMap, and SaveConfigFunction stores the result. The lock
     * only covers reading the field, so calls made before the first fetch finishes each start
     * their own fetch.
     */
    fun getConfig(): ObservableFuture<FrequencyConfig> {
        val config = synchronized(this) { session }
        if (config != null) {
            return ObservableFuture.of(config)
        }
        return networkScheduler.getSettings()
                .flatMap(BestOfWebConfigFetcher(this))
                .doOnSuccess(SaveConfigFunction(this))
    }

    fun getCategoryFeed(): ObservableFuture<FrequencyCategoryFeed> {
        return fetchCachedByRequest("category", FrequencyCategoryFeed::class.java,
                frequencyService.getCategoryFeed(buildUrl("/categories")), null)
    }

    /**
     * Follows the same pattern as getConfig: both settings sources are combined with zip,
     * BestOfWebLoginFunction runs on the pair, and SaveSessionFunction keeps the session for later
     * calls.
     */
    fun getAccessToken(): ObservableFuture<FrequencySession> {
        val token = synchronized(this) { accessToken }
        return if (token != null) {
            ObservableFuture.of(token)
        } else {
            ObservableFuture.zip(authStore.getAppsSettings(), networkScheduler.getSettings())
                    .flatMap(BestOfWebLoginFunction(this))
                    .doOnSuccess(SaveSessionFunction(this))
        }

    }

    fun createFavoriteChannel(channelId: String): ObservableFuture<Unit> {
        // createRequest calls here have no cache name, unlike the fetchCachedByRequest reads.
        return createRequest(Unit::class.java, frequencyService.createFavoriteChannel(channelId), null, null)
    }

    fun getFavoriteChannels(): ObservableFuture<List<FrequencyChannel>> {
        return createRequest(List::class.java as Class<List<FrequencyChannel>>, frequencyService.getFavoriteChannels(), null, null)
    }

    fun removeFavoriteChannel(channelId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.removeFavoriteChannel(channelId), null, null)
    }

    @JvmOverloads fun getChannelVideos(country: String, categoryId: String, offset: String? = null, itemCount: Int = 100, sort: String = ""): ObservableFuture<FrequencyPagingVideoFeed> {
        return fetchCachedByRequest("channel_videos", FrequencyPagingVideoFeed::class.java,
                frequencyService.getChannelVideos(buildUrl("/channels/$categoryId/videos", country, "media_type=h264",
                        if (offset != null) "page_offset=" + offset else "",
                        "page_size=" + itemCount,
                        sort)), null)
    }

    /**
     * Same path that getChannelVideos passes to buildUrl, without the base address or query.
     */
    fun channelVideosPath(categoryId: String) = "/channels/$categoryId/videos"

    fun getFavoriteVideos(): ObservableFuture<List<FrequencyVideo>> {
        return createRequest(List::class.java as Class<List<FrequencyVideo>>, frequencyService.getFavoriteVideos(), null, null)
    }

    fun addFavoriteVideo(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.addFavoriteVideo(videoId), null, null)
    }

    fun removeFavoriteVideo(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.removeFavoriteVideo(videoId), null, null)
    }

    fun getOptInSettings(): ObservableFuture<FrequencyOptInSettings> {
        return createRequest(FrequencyOptInSettings::class.java, frequencyService.getOptInSettings(), null, null)
    }

    fun setOptInSettings(optInSettings: FrequencyOptInSettings): ObservableFuture<FrequencyOptInSettings> {
        return createRequest(FrequencyOptInSettings::class.java, frequencyService.setOptInSettings(optInSettings), null, null)
    }

    /**
     * Not cached here; each call loads the settings and hands them, with country, to
     * BestOfWebRecommendationsFetcher.
     */
    fun getChannelSelection(country: String): ObservableFuture<FrequencyVideoFeed> {
        return networkScheduler.getSettings().flatMap(BestOfWebRecommendationsFetcher(this, country))
    }

    /**
     * The response is parsed as a FrequencyChannelFeed, and GetItemsFunction gives the returned
     * channel list. searchVideos does the same with a video feed and GetListFunction.
     */
    fun searchChannels(query: String): ObservableFuture<List<FrequencyChannel>> {
        return createRequest(FrequencyChannelFeed::class.java, frequencyService.searchChannels(query),
                GetItemsFunction.INSTANCE, null)
    }

    fun searchVideos(query: String): ObservableFuture<List<FrequencyVideo>> {
        return createRequest(FrequencyVideoFeed::class.java, frequencyService.searchVideos(query),
                GetListFunction.INSTANCE, null)
    }

    /**
     * This method and the four after it wrap the id in FrequencyChannelId or FrequencyVideoId and
     * parse the reply as Unit.
     */
    fun onChannelSelected(channelId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.onChannelSelected(FrequencyChannelId(channelId)), null, null)
    }

    fun onVideoSelected(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.onVideoSelected(FrequencyVideoId(videoId)), null, null)
    }

    fun onVideoStart(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.onVideoStart(FrequencyVideoId(videoId)), null, null)
    }

    fun onVideoCompleted(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.onVideoCompleted(FrequencyVideoId(videoId)), null, null)
    }

    fun onVideoWatchFor10Seconds(videoId: String): ObservableFuture<Unit> {
        return createRequest(Unit::class.java, frequencyService.onVideoWatchFor10Seconds(FrequencyVideoId(videoId)), null, null)
    }

    /**
     * Cached under "channel"; getChannelListUncached builds its URL the same way but sends it
     * without a cache.
     */
    fun getChannelList(countryCode: String, category: String, pageSize: Int? = null): ObservableFuture<List<FrequencyChannel>> {
        return fetchCachedByRequest("channel",  List::class.java as Class<List<FrequencyChannel>>, frequencyService.getChannelList(buildUrl(countryCode, category,
                if (pageSize != null) "page_size=$pageSize" else "")), null)
    }


    fun getChannelListUncached(countryCode: String, category: String, page: Int? = null): ObservableFuture<List<FrequencyChannel>> {
        return createRequest(List::class.java as Class<List<FrequencyChannel>>, frequencyService.getChannelList(buildUrl(countryCode, category,
                if (page != null) "page_size=$page" else "")), null, null)
    }

    fun getCategoryChannels(countryCode: String, category: String): ObservableFuture<FrequencyChannelFeed> {
        return createRequest(FrequencyChannelFeed::class.java,
                frequencyService.getChannelFeed(buildUrl("/categories/$category/channels", countryCode,
                        "page_size=1000", "sort=popular")), null, null)
    }

    fun getVideoList(countryCode: String, category: String, pageSize: Int? = null): ObservableFuture<List<FrequencyVideo>> {
        return createRequest(List::class.java as Class<List<FrequencyVideo>>, frequencyService.getVideoList(buildUrl(countryCode, category,
                if (pageSize != null) "page_size=$pageSize" else "")), null, null)
    }

    fun getChannelMetadata(channelId: String): ObservableFuture<FrequencyChannelMetadata> {
        return fetchCachedByRequest("channelMetadata", FrequencyChannelMetadata::class.java,
                frequencyService.getChannelMetadata(channelId), null)
    }

    /**
     * media_type=h264 is always sent; page_offset and page_size are added only when given. With
     * offset "20" and pageSize 10, the query gains media_type=h264&page_offset=20&page_size=10
     * after the category.
     */
    fun getVideoFeed(countryCode: String, category: String, offset: String? = null, pageSize: Int? = null): ObservableFuture<FrequencyPagingVideoFeed> {
        return fetchCachedByRequest("videoFeed", FrequencyPagingVideoFeed::class.java,
                frequencyService.getVideoFeed(buildUrl(countryCode, category,
                        "media_type=h264",
                        if (offset != null) "page_offset=" + offset else "",
                        if (pageSize != null) "page_size=$pageSize" else "")), null)
    }

    /**
     * Unlike getVideoFeed, this is uncached and sends neither media_type nor page_offset.
     */
    fun getVideoFeedPage(countryCode: String, category: String, pageSize: Int? = null): ObservableFuture<FrequencyPagingVideoFeed> {
        return createRequest(FrequencyPagingVideoFeed::class.java, frequencyService.getVideoFeed(buildUrl(countryCode, category,
                if (pageSize != null) "page_size=$pageSize" else "")), null, null)
    }

    /**
     * Uncached. The returned session is not stored in accessToken, so getAccessToken keeps
     * returning the one it holds.
     */
    fun refreshAccessToken(country: String, deviceId: String, refreshToken: String): ObservableFuture<FrequencySession> {
        return createRequest(FrequencySession::class.java,
                frequencyService.refreshAccessToken(country, deviceId, FrequencyRefreshBody(refreshToken)), null, null)
    }

    /**
     * The id is part of the path's own query, so buildUrl joins the locale and region with '&'.
     * The response is parsed as a list of videos, and FirstVideoFunction turns it into the single
     * video returned; cached under "video".
     */
    fun getVideo(id: String): ObservableFuture<FrequencyVideo> {
        return fetchCachedByRequest("video", List::class.java as Class<List<FrequencyVideo>>,
                frequencyService.getVideo(buildUrl("/videos?video_id=$id")), FirstVideoFunction.INSTANCE)
    }

    // Appends the non-blank query parameters, then the locale and region the API expects
    fun buildUrl(url: String, vararg parameters: String): String {
        val fullURL = StringBuilder(BASE_URL)
        // A slash is inserted only when neither side has one. A url that already starts with '/'
        // is appended as it is.
        if (!url.startsWith('/') && !BASE_URL.endsWith('/')) {
            fullURL.append('/')
        }
        fullURL.append(url)
        // Starts as true when url carries its own query, as in getVideo, so the first parameter is
        // joined with '&' rather than a second '?'.
        var appended = url.contains('?')
        // Blank parameters are skipped, so callers can pass "" for an unset option: buildUrl("/x",
        // "a=1", "", "b=2") adds "/x?a=1&b=2" before the locale.
        parameters.forEach { parameter ->
            if (parameter.isNotBlank()) {
                if (!appended) {
                    fullURL.append('?').append(parameter)
                    appended = true
                } else {
                    fullURL.append('&').append(parameter)
                }
            }
        }
        // Locale and region are always appended. buildUrl("/categories") gives
        // "<BASE_URL>/categories?locale=en&region=<code>" under an English default locale.
        fullURL.append(if (appended) '&' else '?')
                .append("locale=").append(Locale.getDefault().language).append("&region=")
        // With the country selector flag on, the region comes from the stored "countryCode"
        // preference; otherwise it comes from the country_code string resource. It is read on each
        // call, so a changed preference shows up in the next URL.
        val regionCode = if (context.resources.getBoolean(FeatureFlagResources.has_country_selector)) {
            preferences.getString("countryCode")
        } else {
            context.getString(R.string.country_code)
        }
        fullURL.append(regionCode)
        return fullURL.toString()
    }

    companion object {
        private const val BASE_URL = "https://ae.b"

        // Entry points of SaveConfigFunction and SaveSessionFunction, which store what getConfig and
        // getAccessToken load.
        @JvmStatic fun setConfig(repository: ChannelRepository, config: FrequencyConfig) { repository.session = config }
        @JvmStatic fun setSession(repository: ChannelRepository, session: FrequencySession) { repository.accessToken = session }
        @JvmStatic fun getAuthStore(repository: ChannelRepository) = repository.clientConfig
    }
}
