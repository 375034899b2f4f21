/*
 * Acts as a function that takes settings and session permissions and loads recommendations for one
 * listing. Without the hasRecommendations permission it returns an empty feed and sends no
 * request. Otherwise it builds a time window around now from the EPG hour settings and fetches
 * through the repository's cache under "recommendations". Results are filtered by
 * DistinctByAssetId.
 */
package app.recommendation

import app.account.model.SessionPermissions
import app.observable.ObservableFuture
import app.recommendation.model.RecommendationFeed
import app.settings.model.Settings

class ListingRecommendationsLoader(private val repository: RecommendationRepository,
                                   private val listingId: String,
                                   private val type: String) : (Pair<Settings, SessionPermissions>) -> ObservableFuture<RecommendationFeed> {

    override fun invoke(args: Pair<Settings, SessionPermissions>): ObservableFuture<RecommendationFeed> {
        val (settings, permissions) = args
        return if (permissions.hasRecommendations) {
            // For example, now 10_000_000 with epgHoursBackward 2 gives a start of 2_800_000; the
            // Long factor keeps large hour counts from overflowing Int.
            val now = repository.paginator.nowMillis()
            // "start~end" in milliseconds, spanning the EPG hours before and after now
            val listingIdentifier = "${now - settings.epgHoursBackward * 3_600_000L}~${now + settings.epgHoursForward * 3_600_000L}"
            // Joins listingId, type and origin with underscores, e.g. "42_live_web"; the time
            // window is not part of this value.
            val range = "${listingId}_${type}_${repository.origin}"
            repository.fetchCached("recommendations", range, RecommendationFeed::class.java,
                    repository
                        .service
                        .getRecommendationsForListing(listingId, type, repository.origin, personalised = false, byTime = listingIdentifier),
                    DistinctByAssetId.INSTANCE)
        } else {
            // Without the permission the result is an already-completed empty feed, and no call
            // reaches the service.
            ObservableFuture.just(RecommendationFeed(emptyList()))
        }
    }
}
