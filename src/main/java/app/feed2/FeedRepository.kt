/*
 * Loads feed entries from the media group service and turns each returned media group into a
 * ChannelStreamItem. fetchChannelsPage and the non-replay branch of fetchChannels send one feed
 * request through the inherited fetchCachedByRequest under the "feed" key. Each maps the
 * MediaGroupFeed with a mapper object built from this repository and passes a successful result to
 * a persister. The replay branch reads settings first and continues in FeedFetcher with a
 * timestamp taken once. The companion's static getters expose the private dependencies to code
 * that holds only the repository, and toFeedItems/toFeedItem do the item conversion.
 */
package app.feed2

import android.content.Context
import app.account.model.SessionPermissions
import app.guide.model.Image
import app.channels.list.ChannelListService
import app.channels.list.ChannelStreamItem
import app.image.findImageFromMedia
import app.lifecycle2.ActivityTracker
import app.login.session.SessionManager
import app.media.detail.DetailMedia
import app.media.detail.MediaGroupFeed
import app.net.response.MiscUtils
import app.observable.ObservableFuture
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.settings.model.MenuItem
import app.jalreto.SettingsCache
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter
import com.ralrevex.horizongo.core.webservice.MediaGroupService
import com.squareup.moshi.Moshi

class FeedRepository(private val context: Context,
                     private val mediaGroupService: MediaGroupService,
                     private val imageProvider: ActivityTracker,
                     private val clock: TimeProvider,
                     private val dataSource: SettingsCache,
                     private val pageCache: SessionManager,
                     moshi: Moshi,
                     controller: PlaybackController) : CachedRepository(moshi, controller), ChannelListService {

    /**
     * pageSize becomes the range "1-pageSize", so 20 gives "1-20". servicefamily goes out as
     * byCategoryIds and pageKey as sort, and either may be null.
     */
    override fun fetchChannelsPage(dataSourceId: String, servicefamily: String?, pageKey: String?, pageSize: Int): ObservableFuture<List<ChannelStreamItem>> {
        return fetchCachedByRequest("feed", MediaGroupFeed::class.java,
                mediaGroupService.getFeedItems(dataSourceId, "1-$pageSize", byCategoryIds = servicefamily, sort = pageKey),
                FeedItemsMapper(this)).doOnSuccess(FeedItemsPersister(this))
    }

    init {
        // Runs at construction, wherever it sits in the class body, so the "feed" key is
        // registered before either fetch method can use it.
        registerCache("feed", 20)
    }

    override fun fetchChannels(dataSource: MenuItem): ObservableFuture<List<ChannelStreamItem>> {
        // A null options or a null or false isReplay both take the request branch; only an
        // explicit true reads the cached feed.
        return if (dataSource.options?.isReplay == true) {
            fetchCachedFeed(dataSource)
        } else {
            val params = dataSource.paramsMap
            // With maxItems 50, "1-50" is offered as "range" through putIfAbsentNonNull; with no
            // options or no maxItems the params go out unchanged.
            dataSource.options?.maxItems?.let {
                MiscUtils.putIfAbsentNonNull(params, "range", "1-$it")
            }

            // This request is mapped by ReplayFeedItemsMapper and persisted by
            // ReplayFeedItemsPersister, not by the mapper and persister used in fetchChannelsPage.
            fetchCachedByRequest("feed", MediaGroupFeed::class.java,
                    mediaGroupService.getFeedItems(dataSource.id, params),
                    ReplayFeedItemsMapper(this)).doOnSuccess(ReplayFeedItemsPersister(this))
        }
    }

    fun fetchCachedFeed(dataSource: MenuItem): ObservableFuture<List<ChannelStreamItem>> {
        // The time is read once, before settings load, so FeedFetcher works with the moment of the
        // call rather than the moment the settings arrive.
        val now = clock.nowMillis()

        // The explicit this is required because the parameter dataSource (a MenuItem) shadows the
        // SettingsCache property of the same name.
        return this
                .dataSource
                .getSettings()
                .flatMap(FeedFetcher(this, now, dataSource))
                .doOnSuccess(ScheduleFeedItemsPersister(this))
    }

    companion object {
        @JvmStatic fun getContext(repository: FeedRepository) = repository.context
        @JvmStatic fun getMediaGroupService(repository: FeedRepository) = repository.mediaGroupService
        @JvmStatic fun getImageProvider(repository: FeedRepository) = repository.imageProvider
        @JvmStatic fun getClock(repository: FeedRepository) = repository.clock
        @JvmStatic fun getPageCache(repository: FeedRepository) = repository.pageCache

        fun toFeedItems(feed: MediaGroupFeed, context: Context, imageProvider: ActivityTracker, clock: TimeProvider, permissions: SessionPermissions): List<ChannelStreamItem> {
            // mapNotNull drops every entry for which toFeedItem returns null, that is each one
            // without a contentId; an empty mediaGroups yields an empty list.
            return feed.mediaGroups.mapNotNull { toFeedItem(it, context, imageProvider, clock, permissions) }
        }

        // Items without a content id are skipped; items with a start date get a relative date text
        fun toFeedItem(item: DetailMedia, context: Context, imageProvider: ActivityTracker, clock: TimeProvider, permissions: SessionPermissions): ChannelStreamItem? {
            return when {
                item.contentId == null -> null

                // Without a start date the date text is null and the eleventh argument is a
                // constant false. An image is looked up only when images is non-null.
                item.startDate == null -> {
                    ChannelStreamItem(item.contentId,
                            if (item.images != null) findImageFromMedia(item.images, Image.imageStreamKeys) else null, item.title, imageProvider.isExpired(item), item, null,
                            null, true, false, false, false, "vod")
                }

                else -> {
                    // The date text is formatted relative to the clock from the start time's
                    // calendar, and the eleventh argument comes from permissions.replay.
                    ChannelStreamItem(item.contentId,
                            if (item.images != null) findImageFromMedia(item.images, Image.imageStreamKeys) else null, item.title, imageProvider.isExpired(item), item, null,
                            TimeFormatter.formatRelativeDateTime(context.resources, clock.calendarAt(item.startDate.time), clock, true),
                            true, false, false, permissions.replay, "vod")
                }
            }
        }
    }

}
