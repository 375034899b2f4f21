/*
 * Drives a search screen: it keeps observable flags and lists for the layout, fills lanes on a
 * SearchLanesAdapter and starts the repository calls behind each query. search uses the settings'
 * oespVersion to choose a path: one fills results and seriesList, the other fills replays, vods
 * and channels, and bindResults and bindLanes then push those lists into the lanes. clearSearch
 * and refreshSearchData drop the current query and fall back to loadDefaultContent. setSearchView
 * must be called before any path reaches a lane, and mode chooses which of the two result lanes
 * shows. The companion turns raw SearchResult entries into ChannelFilterItem posters with
 * subtitles, badges and ids.
 */
package app.catalog.screens.search

import app.R
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.base2.Drawables
import app.analytics.events.ErrorEvents
import app.lifecycle.LifecycleItem
import app.account.model.SessionPermissions
import app.guide.model.Channel
import app.guide.model.Image
import app.frequency.model.FrequencyChannel
import app.frequency.model.FrequencyVideo
import app.image.findImageFromMedia
import app.content.MoviesAndSeriesSearchResult
import app.content.SearchResult
import app.content.TVProgramSearchResult
import app.channels.list.ChannelFilterItem
import app.settings.model.Settings
import app.channels.ChannelRepository
import app.search.SearchViewModel as SearchRepository
import app.login.session.SessionManager
import app.jalreto.SettingsCache
import app.ui.search.SearchLanesAdapter
import app.catalog.search.SearchResultItem
import app.catalog.search.ModelMapper
import app.catalog.search.SessionFetchFunction
import app.catalog.search.SourceSelector
import app.ui.datetime.TimeFormatter
import app.timesync.TimeProvider
import app.util.values.matchesNumber
import app.observable.Markers
import app.observable.ObservableFuture
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import java.util.Calendar
import java.util.concurrent.Executor
import javax.inject.Inject

class SearchViewModel(private val context: Context) : LifecycleItem() {
    private val emptyState = ObservableBoolean()
    /**
     * Starts true, so a loading state shows before any search; search sets it false and
     * clearSearch sets it back to true.
     */
    private val isLoading = ObservableBoolean(true)
    private val isSearching = ObservableBoolean()
    private val errorMessage = ObservableField<String>()
    private val suggestions = ObservableField<List<String>>()
    private val matchedTerms = ObservableField<List<String>>()
    /**
     * Nothing here sets this flag, so it stays false unless set through getCanPaginate; while it
     * is false, setSearchMode does nothing.
     */
    private val canPaginate = ObservableBoolean()
    private val hasEmptyResults = ObservableBoolean()

    @Inject lateinit var searchRepository: SearchRepository
    @Inject lateinit var contentRepository: SettingsCache
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var configRepository: SessionManager
    @Inject lateinit var sessionProvider: ErrorEvents
    @Inject lateinit var featureFlags: app.channel.ChannelRepository
    @Inject lateinit var timeFormatter: TimeProvider
    @Inject lateinit var executor: Executor

    /**
     * Lateinit: setSearchView must run before updateResultsVisibility, bindResults, bindLanes or
     * clearSearch, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var searchView: SearchLanesAdapter

    /**
     * 0 shows the results lane and judges emptiness by results; any other value judges it by
     * seriesList, and only 1 also makes the frequency lane visible.
     */
    private var mode = 0
    /**
     * Holds the last trimmed query; search returns early when the same text comes in again, so it
     * is reset to null wherever the screen should accept that text anew.
     */
    private var query: String? = null
    private var results = emptyList<ChannelFilterItem>()
    private var replays = emptyList<TVProgramSearchResult>()
    private var vods = emptyList<MoviesAndSeriesSearchResult>()
    private var channels = emptyList<Channel>()
    /**
     * searchJob and textSearchJob are both cancelled before a new search or a clear, so a slow
     * earlier response cannot overwrite newer lists.
     */
    private var searchJob: ObservableFuture<*>? = null
    private var textSearchJob: ObservableFuture<*>? = null
    private var fetchJob: ObservableFuture<*>? = null
    private var seriesList = emptyList<SearchResultItem>()

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    fun getHasEmptyResults(): ObservableBoolean = hasEmptyResults

    fun getEmptyState(): ObservableBoolean = emptyState

    fun getIsSearching(): ObservableBoolean = isSearching

    fun getErrorMessage(): ObservableField<String> = errorMessage

    fun getIsLoading(): ObservableBoolean = isLoading

    fun getMatchedTerms(): ObservableField<List<String>> = matchedTerms

    fun getSuggestions(): ObservableField<List<String>> = suggestions

    fun getCanPaginate(): ObservableBoolean = canPaginate

    fun updateResultsVisibility() {
        // While a search runs the lane is left as it is; bindResults sets it once the search ends.
        if (isSearching.get()) return
        if (results.isEmpty()) {
            searchView.searchResultsLane.setExpanded(false)
        } else {
            searchView.searchResultsLane.setExpanded(true)
        }
    }

    fun refreshSearchData(activity: LifecycleOwner, callback: (Boolean) -> Unit) {
        // Cleared first so that typing the previous query again after a refresh is not skipped as
        // a duplicate.
        query = null
        loadDefaultContent(activity)
        // Any earlier refresh is cancelled so that only the latest one invokes the callback.
        fetchJob?.cancel()
        fetchJob = ObservableFuture.zip(
                contentRepository.getSettings(),
                configRepository.getProfileAsync()
        ).onSuccess { callback(!configRepository.isAnonymous) }.onError {
            isLoading.set(false)
        }.observe(activity)
    }

    fun setSearchMode(targetMode: Int) {
        if (!canPaginate.get()) return
        mode = targetMode
        // Example: switching to mode 1 with results holding 5 items and seriesList empty sets
        // emptyState true.
        emptyState.set((if (mode == 0) results else seriesList).isEmpty())
        bindResults(null)
    }

    fun loadDefaultContent(activity: LifecycleOwner) {
        // The two loads below run independently; a failure of one does not stop the other.
        searchRepository.loadPopularSearches().onSuccess {
            suggestions.set(it)
        }.onError { suggestions.set(emptyList()) }.observe(activity)

        contentRepository.getSettings().flatMap { settings ->
            searchRepository.getDefaultContent(settings)
        }.onSuccess { content ->
            replays = content.tvPrograms.entries
            vods = content.moviesAndSeries?.entries ?: emptyList()
            // channels is not touched here, so the channels lane keeps whatever the last channel
            // search stored.
            bindLanes(null)
        }.onError {
            // On failure the lanes are rebound with the replays and vods already held, which keeps
            // the screen consistent.
            bindLanes(null)
        }.observe(activity)
    }

    fun runSearch(query: String) {
        // Terms shorter than two characters are not recorded.
        if (query.isEmpty() || query.length < 2) return

        val future = ConcreteMutableObservableFuture<Unit>()
        // The history write runs on the injected executor rather than on the calling thread.
        executor.execute {
            searchRepository.addToSearchHistory(query)
        }

        future.observe(Markers.getFirst())
    }

    fun search(activity: LifecycleOwner, q: String, callback: () -> Unit) {
        // Example: "  ab " trims to "ab", which has two characters and goes on to a full search.
        val trimmed = q.trim()
        if (trimmed.isBlank()) {
            clearSearch(activity)
            return
        }
        // Repeated calls with an unchanged term do not restart the requests.
        if (trimmed == query) return

        if (trimmed.length == 1) {
            // clearSearch sets isLoading true, so isLoading is set false again after it to show
            // the message instead of a loader.
            clearSearch(activity)
            emptyState.set(true)
            isLoading.set(false)
            errorMessage.set(context.getString(R.string.search_not_enough_characters))
            return
        }

        // Set before the request so that, if the search ends empty, the message already reads as
        // no results.
        errorMessage.set(context.getString(R.string.search_no_results))
        query = trimmed
        isLoading.set(false)
        isSearching.set(true)
        searchJob?.cancel()
        textSearchJob?.cancel()
        textSearchJob = contentRepository.getSettings().onSuccess { settings ->
            if (settings.oespVersion == 3) {
                loadMoviesAndSeries(activity, trimmed, settings, callback)
            } else {
                loadChannelPage(activity, trimmed, settings, callback)
            }
        }.onError {
            // Only a settings failure lands here; the lanes keep their previous content.
            isSearching.set(false)
        }.observe(activity)
    }

    fun fetchSuggestions(query: String): ObservableFuture<Pair<List<FrequencyChannel>, List<FrequencyVideo>>> {
        // The profile is loaded first and passed on to SessionFetchFunction along with this view
        // model and the query.
        return configRepository.getProfileAsync().flatMap(SessionFetchFunction(this, query) as (SessionPermissions) -> ObservableFuture<Pair<List<FrequencyChannel>, List<FrequencyVideo>>>)
    }

    private fun loadMoviesAndSeries(activity: LifecycleOwner, q: String, settings: Settings, onResults: () -> Unit) {
        val moviesFuture = searchRepository.searchVod(q, settings.epgHoursBackward, settings.epgHoursForward)
        val suggestionsFuture = fetchSuggestions(q)

        // All three must succeed before onSuccess runs; the destructured triple is the VOD search,
        // the channel and video pair, and the profile permissions.
        searchJob = ObservableFuture.zip(
                moviesFuture,
                suggestionsFuture,
                configRepository.getProfileAsync()
        ).onSuccess { (searchResults, frequency, permissions) ->
            results = buildSearchItems(context, timeFormatter, searchResults, settings, permissions)
            // Channels come first with type 1, then videos with type 0; example: 2 channels and 3
            // videos give 5 items, the first two typed 1.
            seriesList = frequency.first.map { SearchResultItem(1, it.title.text, it, null) } + frequency.second.map { SearchResultItem(0, it.title.text, null, it) }
            // Cleared before the rebind, which sets emptyState: the no-results message shows only
            // once no search is running.
            isSearching.set(false)
            bindResults(onResults)
        }.onError {
            isSearching.set(false)
            // On failure results and seriesList keep their previous values, so the rebind shows
            // the last successful search.
            bindResults(onResults)
        }.observe(activity)
    }

    private fun bindResults(onDone: (() -> Unit)? = null) {
        searchView.searchResultsLane.reset()
        // The label counts the whole results list; example: 42 items pass "42" to the format
        // string.
        searchView.searchResultsLane.setPosters(results, getResultsLabel(results), false)
        searchView.searchResultsLane.setExpanded(mode == 0)
        searchView.invalidateLane("search_results")
        searchView.frequencyLane.clear()
        searchView.frequencyLane.setResults(seriesList)
        searchView.frequencyLane.setVisible(mode == 1)
        searchView.invalidateLane("frequency")
        // Both lanes are invalidated before one notifyDataSetChanged, so the adapter refreshes
        // once for both.
        searchView.notifyDataSetChanged()
        searchView.moveFocusTo("search_results")
        // Computed after the lanes are filled and before onDone, so the callback sees the final
        // empty state.
        emptyState.set((if (mode == 0) results else seriesList).isEmpty())
        onDone?.invoke()
    }

    private fun loadChannelPage(activity: LifecycleOwner, term: String, settings: Settings, callback: () -> Unit) {
        // The flag is true for a signed-in profile; the same flag is passed to the channel feed.
        val moviesFuture = searchRepository.searchAll(term, settings.epgHoursBackward, settings.epgHoursForward, !configRepository.isAnonymous)
        val channelsFuture = channelRepository.getChannelFeed(!configRepository.isAnonymous)
        // runSearch is reached only on success, so only terms whose search completed are written
        // to the history.
        searchJob = ObservableFuture.zip(moviesFuture, channelsFuture).doOnSuccess {
            runSearch(term)
        }.onSuccess { (content, foundChannels) ->
            replays = content.tvPrograms.entries
            vods = content.moviesAndSeries?.entries ?: emptyList()
            // A null channel list from the feed becomes empty, which clears the channels lane.
            channels = foundChannels.channels ?: emptyList()
            bindLanes(callback)
        }.onError { bindLanes(callback) }.observe(activity)
    }

    fun clearSearch(activity: LifecycleOwner) {
        searchJob?.cancel()
        textSearchJob?.cancel()
        // Only results is emptied; seriesList keeps its items, so mode 1 still shows the last
        // frequency results.
        results = emptyList<ChannelFilterItem>()
        bindResults()
        loadDefaultContent(activity)
        // Reset after the rebind so the same text can be searched again.
        query = null
        isLoading.set(true)
        isSearching.set(false)
        emptyState.set(true)
    }

    fun resetSuggestions() {
        // The suggestions list is emptied at once, without waiting for the history to be cleared.
        searchRepository.clearSearchHistory()
        suggestions.set(emptyList())
    }

    fun saveState(out: Bundle) {
        out.putInt("mode", mode)
    }

    fun restoreState(state: Bundle) {
        // getInt returns 0 when the key is missing, so a bundle without it restores mode 0.
        mode = state.getInt("mode")
    }

    fun setSearchView(view: SearchLanesAdapter) {
        searchView = view
    }

    private fun bindLanes(onDone: (() -> Unit)?) {
        searchView.listingsLane.reset()
        // Each replay fills the TV-program slot of ChannelFilterItem and is tagged "replay"; vods
        // below use the slot before it and the tag "vod".
        searchView.listingsLane.setPosters(replays.map { tvSearchResult ->
            ChannelFilterItem(
                    tvSearchResult.id,
                    tvSearchResult.images?.let { findImageFromMedia(it, Image.posterKeys) },
                    tvSearchResult.title,
                    null,
                    false,
                    null,
                    tvSearchResult,
                    null,
                    null, true, null, null, null,
                    false,
                    "replay"
            )
        }, null, false)

        searchView.invalidateLane("search_listings")
        searchView.moviesAndSeriesLane.reset()
        searchView.moviesAndSeriesLane.setPosters(vods.map { vod ->
            ChannelFilterItem(
                    vod.id,
                    vod.images?.let { findImageFromMedia(it, Image.posterKeys) },
                    vod.title,
                    null,
                    false,
                    vod,
                    null,
                    null,
                    null, true, null, null, null,
                    false,
                    "vod"
            )
        }, null, false)
        searchView.invalidateLane("search_movies_and_series")
        searchView.channelsLane.reset()
        // Channels go through ModelMapper.INSTANCE rather than being turned into posters here.
        searchView.channelsLane.setChannels(channels, ModelMapper.INSTANCE)
        searchView.invalidateLane("search_channels")
        searchView.notifyDataSetChanged()
        // After the lanes are rebuilt, focus moves to the movies and series lane rather than to
        // the results lane.
        searchView.moveFocusTo("search_movies_and_series")
        onDone?.invoke()
    }

    // The count shown in the label is capped at 100.
    fun getResultsLabel(list: List<*>): String {
        // Example: 100 items already yield "100+", since the test is >= 100; 99 items yield "99".
        return context.getString(R.string.search_label_n_results, if (list.size >= 100) "100+" else list.size.toString())
    }

    fun loadSuggestions(activity: LifecycleOwner, term: String) {
        // The term is the recent search whose remove icon was chosen: it leaves the history, and
        // the recent searches show what is left.
        searchRepository.getPopularSearches(term).onSuccess { suggestions.set(it) }.observe(activity)
        // The settings are passed to SourceSelector with this view model; on failure the matched
        // terms are cleared.
        contentRepository.getSettings().flatMap(SourceSelector(this) as (Settings) -> ObservableFuture<List<String>>).onSuccess {
            matchedTerms.set(it)
        }.onError { matchedTerms.set(emptyList()) }.observe(activity)
    }

    companion object {
        fun buildSearchItems(
                context: Context,
                timeProvider: TimeProvider,
                list: List<SearchResult>?,
                settings: Settings,
                permissions: SessionPermissions
        ): List<ChannelFilterItem> {
            // A null list yields no items instead of failing.
            if (list == null) return emptyList()
            return list.mapNotNull { m ->
                if (m.contentId != null) {
                    val subtitle = buildSubtitle(context, timeProvider, m)
                    // A result whose name and series name are both null throws a
                    // NullPointerException here, and that aborts building the whole list.
                    val title = m.name ?: m.series?.seriesName!!
                    val image = m.associatedImage
                    // Any content source other than 1, 2, 3 or 101 throws in resolveContentId, so one
                    // such result fails the entire list rather than being skipped.
                    val contentId = resolveContentId(m)
                    val badgeIcon = getBadgeIcon(m, timeProvider, settings)
                    val available = isAvailable(m, timeProvider)
                    val channelLabel = getChannelSubtitle(m, context)
                    val analyticsType = getAnalyticsType(m)
                    // Entitlement follows the profile's replay permission only for results that
                    // have a subtitle; example: a result with a null subtitle is never marked
                    // entitled.
                    val entitled = if (subtitle != null) permissions.replay else false
                    ChannelFilterItem(
                            contentId,
                            image,
                            title,
                            badgeIcon,
                            false,
                            null,
                            null,
                            m,
                            subtitle,
                            available,
                            channelLabel, null, null,
                            entitled,
                            analyticsType
                    )
                } else {
                    null
                }
            }
        }

        fun buildSubtitle(context: Context, timeProvider: TimeProvider, m: SearchResult): String? {
            val b = StringBuilder()
            // For source 101 the subtitle starts with the content id itself.
            if (m.contentSource.matchesNumber(101)) {
                b.append(m.contentId)
            }

            if (m.series != null) {
                // Example: a series from source 1 with seasonCount 3 yields the on-TV text, a
                // space, then the seasons text.
                if (m.contentSource.matchesNumber(1) || m.isReplay == true) {
                    appendSeparator(b, " ")
                    b.append(context.getString(R.string.search_label_on_tv))
                }
                // A positive season count takes precedence; the episode count is used only when
                // there are no seasons.
                if (m.series?.seasonCount?.let { it > 0 } == true) {
                    appendSeparator(b, " ")
                    b.append(context.getString(R.string.search_label_n_seasons, m.series?.seasonCount))
                } else if (m.series?.numberOfEpisodeTitles?.let { it > 0 } == true) {
                    appendSeparator(b, " ")
                    b.append(context.getString(R.string.search_label_n_episodes, m.series?.numberOfEpisodeTitles))
                }
            } else {
                // A result without a series shows its start as relative date and time of day,
                // joined by " - " to any id already written.
                m.availabilityStart?.let { date ->
                    appendSeparator(b, " - ")
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    b.append(TimeFormatter.formatRelativeDate(context.resources, calendar, timeProvider, true))
                    b.append(", ").append(TimeFormatter.formatTimeOfDay(calendar))
                }
            }

            // A VOD result that produced no other text falls back to the movies-and-series lane
            // title.
            if (b.isEmpty() && m.contentSource.matchesNumber(2))
                b.append(context.getString(R.string.search_movies_and_series_title_lane))

            // An empty builder gives null, so the item shows no subtitle at all.
            return b.toString().takeIf { it.isNotEmpty() }
        }

        /**
         * Same title rule as buildSearchItems, and it throws in the same way when both names are
         * null.
         */
        fun getTitle(m: SearchResult): String = m.name ?: m.series?.seriesName!!

        fun appendSeparator(builder: StringBuilder, separator: String) {
            // Example: "abc" with " " becomes "abc "; a second call leaves it unchanged, and an
            // empty builder never starts with a separator.
            if (builder.isNotEmpty() && !builder.endsWith(separator)) {
                builder.append(separator)
            }
        }

        fun getAnalyticsType(m: SearchResult): String? {
            return when {
                // Sources other than 1, 2 and 3, including 101, get no analytics type.
                m.contentSource.matchesNumber(2) -> "vod"
                m.contentSource.matchesNumber(1) -> "replay"
                m.contentSource.matchesNumber(3) -> "network-recording"
                else -> null
            }
        }

        fun getChannelSubtitle(m: SearchResult, context: Context): String? {
            // channelName wins when present; otherwise a count label appears only for two or more
            // channels, and one or none gives null.
            return m.channelName ?: m.channels?.let { if (it.size > 1) context.getString(R.string.search_results_number_of_channels, it.size) else null }
        }

        fun isAvailable(m: SearchResult, timeProvider: TimeProvider): Boolean {
            // Source 101 counts as available whatever the time; other sources ask the result
            // itself against the time provider.
            return m.contentSource.matchesNumber(101) || m.isAvailable(timeProvider)
        }

        fun getBadgeIcon(m: SearchResult, timeProvider: TimeProvider, settings: Settings): Int? {
            return when {
                // Checked first, so a source-101 result never gets a badge even if isReplay is
                // true.
                m.contentSource.matchesNumber(101) -> null
                m.contentSource.matchesNumber(1) || m.isReplay == true -> {
                    // A null enableFutureReplayIcon counts as false, leaving the badge to the
                    // compareWithNow check, which must return -1 for the start and end times.
                    if (settings.enableFutureReplayIcon == true) { Drawables.ic_replay_inline } else {
                        if (timeProvider.compareWithNow(m.availabilityStart?.time, m.availabilityEnd?.time) == -1) { Drawables.ic_replay_inline } else null
                    }
                }
                else -> null
            }
        }

        // Content source codes: 1 replay, 2 vod, 3 recordings, 101 external entity.
        fun resolveContentId(m: SearchResult): String {
            // Uses the raw number, unlike the other helpers that use matchesNumber.
            return when (m.contentSource.number) {
                1, 3 -> m.contentId ?: m.series?.seriesId ?: ""
                2 -> m.contentId ?: m.series?.seriesId ?: ""
                // Source 101 prefers the channel name over contentId; the other sources try
                // contentId, then the series id.
                101 -> m.channelName ?: m.contentId ?: m.series?.seriesId ?: ""
                else -> throw IllegalStateException("Unknown contentSource")
            }
        }
    }
}
