/*
 * Gathers the app's search data access: search history persisted in preferences, popular-search
 * lists from the universal and legacy endpoints, free-text searches, and a single-entry cache of
 * popular channel filter items. Network calls go through createRequest from CachedRepository,
 * which takes a result type, a service call and a mapper. Calls that first need settings, the
 * profile or station exclusions zip those futures and flatMap into the fetcher classes. The cache
 * key and the cached results are read and written together under the instance monitor, and clear()
 * resets both.
 */
package app.search

import app.R
import android.content.Context
import app.account.model.SessionPermissions
import app.observable.ObservableFuture
import app.catalog.screens.search.SearchViewModel as CatalogSearchViewModel
import app.channels.list.ChannelFilterItem
import app.content.MoviesAndSeriesSearchResult
import app.content.MoviesAndSeriesSearchResultList
import app.content.TVProgramSearchResult
import app.content.TVProgramSearchResultList
import app.content.PopularSearchesResponse
import app.content.SearchResults
import app.content.SearchResult
import app.guide.model.Image
import app.image.findImageFromMedia
import app.login.session.SessionManager
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.prefs2.PrefsReader
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.timesync.TimeProvider
import app.jalreto.SettingsCache
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import com.ralrevex.horizongo.core.webservice.SearchService
import com.squareup.moshi.Moshi
import java.util.Locale

class SearchViewModel(
        val context: Context,
        val searchService: SearchService,
        private val clock: TimeProvider,
        private val connectivity: SessionManager,
        moshi: Moshi,
        player: PlaybackController,
        private val preferences: PrefsReader,
        private val schedulers: SettingsCache
) : CachedRepository(moshi, player) {

    /**
     * Single-entry cache: cachedResults belongs to cacheKey only, and the two are set as a pair
     * under synchronized(this).
     */
    private var cachedResults: List<ChannelFilterItem>? = null
    private var cacheKey: String? = null

    override fun clear() {
        super.clear()
        // Uses the same monitor as fetchWithCache, so the key and results are reset together.
        synchronized(this) {
            cacheKey = null
            cachedResults = null
        }
    }

    fun clearSearchHistory() {
        val editor = preferences.edit()
        editor.remove("searchHistory")
        editor.commit()
    }

    fun addToSearchHistory(searchTerm: String) {
        // Starts empty when nothing is stored or the stored value is not a MutableList.
        var modifiedSearchHistory: MutableList<String> = preferences.get("searchHistory", List::class.java) as? MutableList<String> ?: mutableListOf()
        // Entries that CaseInsensitiveMatcher accepts for the term lowercased by the default
        // locale are removed before the term is re-added, so a repeated term moves to the front.
        modifiedSearchHistory.removeAll(CaseInsensitiveMatcher(searchTerm.lowercase(Locale.getDefault())) as (String) -> Boolean)
        // Newest first.
        modifiedSearchHistory.add(0, searchTerm)
        // Capped at 5: with 6 entries after the insert, subList(0, 5) keeps the newest five and
        // drops the oldest.
        modifiedSearchHistory = if (modifiedSearchHistory.size > SEARCH_HISTORY_ITEMS) modifiedSearchHistory.subList(0, SEARCH_HISTORY_ITEMS) else modifiedSearchHistory
        val editor = preferences.edit()
        editor.put("searchHistory", modifiedSearchHistory, List::class.java)
        editor.commit()
    }

    /**
     * This is a getter, so each read builds a new request, and the results are reduced to strings
     * by ResultNameExtractor.
     */
    val popularSearches: ObservableFuture<List<String>>
        get() = createRequest<List<SearchResult>, List<String>>(
                List::class.java as Class<List<SearchResult>>,
                searchService.getPopularSearchesUniversal(context.getString(R.string.search_client_type)),
                ResultNameExtractor() as (List<SearchResult>) -> List<String>,
                null
        )

    /**
     * Returns a mutable future at once and passes it, with this view model, to a
     * SearchHistoryLoader on a newly started Thread; each call starts its own thread.
     */
    fun loadPopularSearches(): ObservableFuture<List<String>> {
        return ConcreteMutableObservableFuture<List<String>>().apply {
            Thread(SearchHistoryLoader(this@apply, this@SearchViewModel)).start()
        }
    }

    /** Popular searches from the legacy endpoint. */
    val popularSearchesLegacy: ObservableFuture<List<String>>
        get() = createRequest<PopularSearchesResponse, List<String>>(
                PopularSearchesResponse::class.java,
                searchService.getPopularSearchesLegacy(),
                PopularSearchNameExtractor(),
                null
        )

    /**
     * Works like loadPopularSearches but hands the query to a SearchHistoryRemover on a new
     * Thread.
     */
    fun getPopularSearches(query: String): ObservableFuture<List<String>> {
        return ConcreteMutableObservableFuture<List<String>>().apply {
            Thread(SearchHistoryRemover(this@apply, this@SearchViewModel, query)).start()
        }
    }

    fun searchVod(query: String, hoursBefore: Int, hoursAfter: Int): ObservableFuture<List<SearchResult>> {
        // The time is read once at call time, so the search window is anchored there and not to
        // when the profile arrives.
        val currentTime = clock.nowMillis()
        // "." and ".." are never sent; they yield an empty list without waiting for the profile.
        if (query != "." && query != "..") {
            return connectivity.getProfileAsync()
                    .flatMap(SearchUniversalFetcher(this, currentTime, hoursBefore, hoursAfter, query))
        }

        return ObservableFuture.just(emptyList())
    }

    /**
     * maxResults defaults to this class's POPULAR_ITEM_NUMBER, 30, not the fetcher's 5.
     */
    fun searchAll(query: String, hoursBefore: Int, hoursAfter: Int, asAdult: Boolean, maxResults: Int = POPULAR_ITEM_NUMBER): ObservableFuture<SearchResults> {
        val currentTime = clock.nowMillis()

        // Waits for both the station exclusions and the session profile before searching.
        return ObservableFuture.zip(schedulers.getChannelExclusions(), connectivity.getProfileAsync())
                .flatMap(SearchLegacyRequest(this, query, currentTime, hoursBefore, hoursAfter, asAdult, maxResults)
                        as (Pair<List<StationExclusion>, SessionPermissions>) -> ObservableFuture<SearchResults>)
    }

    /**
     * The lanes shown before any search: the popular titles and programs, split the way a search
     * answers them. Entries of any other document type are left out.
     */
    fun getDefaultContent(settings: Settings): ObservableFuture<SearchResults> =
            createRequest<PopularSearchesResponse, SearchResults>(
                    PopularSearchesResponse::class.java,
                    searchService.getPopularSearchesLegacy(),
                    { response ->
                        SearchResults(
                                MoviesAndSeriesSearchResultList(response.entries.filter { it.documentType == "moviesAndSeries" }
                                        .map { MoviesAndSeriesSearchResult(it.content.id, it.content.title, it.content.images, null, it.content.groupType, null, it.content.categories) }),
                                TVProgramSearchResultList(response.entries.filter { it.documentType == "tvProgram" || it.documentType == "tvPrograms" }
                                        .map { TVProgramSearchResult(it.content.id, it.content.title, it.content.images, it.content.stationId, null) }))
                    },
                    null
            )

    /**
     * The key is the integer's string (or "null") followed by the map's toString, so 10 and {a=b}
     * give "10{a=b}" and entry order matters. The key is built before PopularSearchesFetcher adds
     * its own keys to params, so it reflects only the caller's entries.
     */
    fun fetchWithCache(integer: Int?, params: MutableMap<String, String>): ObservableFuture<List<ChannelFilterItem>> {
        val cacheKey = "" + integer + params
        synchronized(this) {
            // A hit needs an equal key and non-null results; otherwise a fresh request is made,
            // and concurrent misses with the same key each send one.
            if (this.cacheKey == cacheKey) {
                val cachedResults = this.cachedResults
                if (cachedResults != null) {
                    return ObservableFuture.just(cachedResults)
                }
            }
        }

        return ObservableFuture.zip(schedulers.getSettings(), connectivity.getProfileAsync())
                .flatMap(PopularSearchesFetcher(this, params, integer))
                .onSuccess {
                    // In this block this.cacheKey is the field, and the bare cacheKey is the local
                    // key computed above.
                    synchronized(this@SearchViewModel) {
                        this.cacheKey = cacheKey
                        cachedResults = it
                    }
                }
    }

    /**
     * Keeps only "tvPrograms" and "moviesAndSeries" entries. Each is wrapped as a
     * MoviesAndSeriesSearchResult and typed "vod", with an image looked up through
     * Image.imageStreamKeys only when images is non-null.
     */
    fun PopularSearchesResponse.toVodItems(): List<ChannelFilterItem> = buildList {
        entries.forEach {
            val item: ChannelFilterItem? = when (it.documentType) {
                "tvPrograms", "moviesAndSeries" -> {
                    val content = it.content
                    ChannelFilterItem(
                            content.id,
                            content.images?.let { media ->
                                findImageFromMedia(media, Image.imageStreamKeys)
                            },
                            content.title,
                            null,
                            false,
                            MoviesAndSeriesSearchResult(
                                    content.id,
                                    content.title,
                                    content.images,
                                    null,
                                    content.groupType,
                                    null,
                                    content.categories
                            ),
                            null,
                            null,
                            null,
                            content.isReplayTv == true,
                            null, null, null, false,
                            "vod"
                    )
                }

                else -> null
            }

            // Other document types map to null and are skipped.
            item?.let { add(it) }
        }
    }

    /**
     * Delegates to the catalog search view model's buildSearchItems with this view model's context
     * and clock.
     */
    fun toFilterItems(results: List<SearchResult>, settings: Settings, permissions: SessionPermissions): List<ChannelFilterItem> =
            CatalogSearchViewModel.buildSearchItems(context, clock, results, settings, permissions)

    companion object {
        // Static accessors expose private members through the companion; the two setters write the
        // cache fields without taking the instance monitor.
        @JvmStatic fun getCompanion() = Companion
        @JvmStatic fun getPreferences(viewModel: SearchViewModel) = viewModel.preferences
        @JvmStatic fun getSearchService(viewModel: SearchViewModel) = viewModel.searchService
        @JvmStatic fun getMoshi(viewModel: SearchViewModel): Moshi = viewModel.moshi
        @JvmStatic fun getConfig(viewModel: SearchViewModel): PlaybackController = viewModel.player
        @JvmStatic fun setCachedResults(viewModel: SearchViewModel, results: List<ChannelFilterItem>?) { viewModel.cachedResults = results }
        @JvmStatic fun setCacheKey(viewModel: SearchViewModel, cacheKey: String?) { viewModel.cacheKey = cacheKey }

        // The default page size for searchAll.
        private const val POPULAR_ITEM_NUMBER = 30
        private const val SEARCH_HISTORY_ITEMS = 5
    }
}
