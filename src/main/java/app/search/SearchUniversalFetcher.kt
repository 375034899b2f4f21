/*
 * Runs a universal text search over a time window around a given timestamp once session
 * permissions are available, and it serves as the flatMap step in SearchViewModel.searchVod. Both
 * window bounds are rounded to whole hours and sent in seconds. The content source list is 101, 1
 * and 3, with 2 added only when the session has VOD.
 */
package app.search

import app.R
import app.account.model.SessionPermissions
import app.observable.ObservableFuture
import app.content.SearchResult

class SearchUniversalFetcher(private val viewModel: SearchViewModel,
                             private val timestamp: Long,
                             private val hoursBefore: Int,
                             private val hoursAfter: Int,
                             private val query: String) : Function1<SessionPermissions, ObservableFuture<List<SearchResult>>> {

    /**
     * Example with timestamp 10:30, hoursBefore 2 and hoursAfter 3: the first bound is 13:30
     * floored to 13:00, and the second is 08:30 ceiled to 09:00 (the following floor leaves it
     * unchanged). Each bound is then divided by 1000 to turn milliseconds into seconds.
     */
    override fun invoke(permissions: SessionPermissions): ObservableFuture<List<SearchResult>> = viewModel.createRequest<List<SearchResult>, List<SearchResult>>(
            List::class.java as Class<List<SearchResult>>,
            viewModel.searchService.searchUniversal(query,
                    viewModel.context.getString(R.string.search_client_type),
                    (timestamp + (hoursAfter * HOUR_IN_MILLIS)).floorToHour() / THOUSAND,
                    (timestamp - (hoursBefore * HOUR_IN_MILLIS)).ceilToHour().floorToHour() / THOUSAND,
                    contentSourceIds = (mutableListOf(101, 1, 3).apply {
                        if (permissions.hasVod) add(2)
                    }).toTypedArray()
            ),
            null,
            null
    )

    /**
     * Rounds up unless the value is already on an hour, so 5,400,000 ms (1.5 h) becomes 7,200,000.
     */
    private fun Long.ceilToHour(): Long = if (this % HOUR_IN_MILLIS != 0L) ((this + HOUR_IN_MILLIS) / HOUR_IN_MILLIS) * HOUR_IN_MILLIS else this

    /**
     * Integer division drops the partial hour, so 5,400,000 becomes 3,600,000.
     */
    private fun Long.floorToHour(): Long = (this / HOUR_IN_MILLIS) * HOUR_IN_MILLIS

    companion object {
        private const val HOUR_IN_MILLIS = 1_000L * 60 * 60
        private const val THOUSAND = 1_000
    }
}
