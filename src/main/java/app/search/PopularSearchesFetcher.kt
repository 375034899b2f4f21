/*
 * Builds the request for popular items shown as channel filter items, given the settings and
 * session permissions, and it serves as the flatMap step after SearchViewModel.fetchWithCache zips
 * those two. The settings' oespVersion picks the backend. Version 3 uses the universal endpoint
 * with a list of content source ids, and any other value uses the legacy endpoint with catalog and
 * time-window parameters. In both branches the caller's params map is changed in place before the
 * request is created through viewModel.createRequest.
 */
package app.search

import app.R
import app.account.model.SessionPermissions
import app.observable.ObservableFuture
import app.channels.list.ChannelFilterItem
import app.content.PopularSearchesResponse
import app.content.SearchResult
import app.settings.model.Settings
import app.net.response.MiscUtils.removeNullValues
import app.net.response.MiscUtils.putIfNonNull

/**
 * maxResults falls back to POPULAR_ITEM_NUMBER (5) when null, and params belongs to the caller but
 * gains or loses keys here.
 */
class PopularSearchesFetcher(val viewModel: SearchViewModel,
                             private val params: MutableMap<String, String>,
                             private val maxResults: Int?) : Function1<Pair<Settings, SessionPermissions>, ObservableFuture<List<ChannelFilterItem>>> {

    override fun invoke(pair: Pair<Settings, SessionPermissions>): ObservableFuture<List<ChannelFilterItem>> {
        val (settings, permissions) = pair

        return when {
            // Only exactly 3 takes this branch; every other version, higher ones included, goes to
            // the legacy else branch.
            settings.oespVersion == 3 -> {
                // The id is taken out of params because it is passed to the service as the
                // separate contentSource argument.
                val contentSourceId = params.remove("contentSourceId")
                val contentSource = if (contentSourceId == null) {
                    // With no explicit id, EPG (1) is searched, plus VOD (2) when the session has
                    // VOD.
                    mutableListOf(EPG).apply { if (permissions.hasVod) add(VOD) }
                } else {
                    // A value such as " 1, 2,x" trims to "1", "2", "x" and yields [1, 2];
                    // non-numeric parts are dropped, so an all-invalid value gives an empty list.
                    contentSourceId.split(",")
                            .mapNotNull { it.trim().toIntOrNull() }
                }

                putIfNonNull(
                    params,
                    "clientType",
                    viewModel.context.getString(R.string.search_client_type)
                )
                putIfNonNull(params, "filterVodAvailableNow", "true")
                putIfNonNull(params, "includeNotEntitled", "false")
                // A null maxResults sends "5".
                putIfNonNull(params, "maxResults", (maxResults ?: POPULAR_ITEM_NUMBER).toString())
                putIfNonNull(params, "startResults", "0")
                removeNullValues(params)

                viewModel.createRequest<List<SearchResult>, List<ChannelFilterItem>>(
                        List::class.java as Class<List<SearchResult>>,
                        viewModel.searchService.getPopularSearchesUniversalMap(contentSource, params),
                        SearchResultsMapper(this, settings, permissions) as (List<SearchResult>) -> List<ChannelFilterItem>,
                        null
                )
            }

            else -> {
                // With VOD permission, movies/series and TV programs are requested; without it,
                // providers and TV programs.
                val byCatalog = when {
                    permissions.hasVod -> "moviesAndSeries,tvPrograms"
                    else -> "providers,tvPrograms"
                }

                putIfNonNull(params, "byCatalog", byCatalog)
                // "PT24H" is an ISO 8601 duration of 24 hours.
                putIfNonNull(params, "byTimeDelta", POPULAR_TIME_DELTA)
                putIfNonNull(params, "numItems", (maxResults ?: POPULAR_ITEM_NUMBER).toString())

                viewModel.createRequest(
                        PopularSearchesResponse::class.java,
                        viewModel.searchService.getPopularSearchesLegacyMap(params),
                        PopularSearchMapper(viewModel) as (PopularSearchesResponse) -> List<ChannelFilterItem>,
                        null
                )
            }
        }
    }

    companion object {
        private const val POPULAR_ITEM_NUMBER = 5
        private const val EPG = 1
        private const val VOD = 2
        private const val POPULAR_TIME_DELTA = "PT24H"
    }
}
