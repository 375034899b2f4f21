/*
 * Acts as a function that takes session permissions and loads non-personalised recommendations for
 * one VOD item, identified by contentId, providerId and locale. With hasRecommendations it fetches
 * through the repository's "recommendations" cache and filters by DistinctByContentId. Otherwise
 * it returns an empty feed.
 */
package app.recommendation

import app.account.model.SessionPermissions
import app.observable.ObservableFuture
import app.recommendation.model.RecommendationFeed

class VodRecommendationsLoader(private val repository: RecommendationRepository,
                               private val contentId: String,
                               private val providerId: String,
                               private val locale: String) : (SessionPermissions) -> ObservableFuture<RecommendationFeed> {

    override fun invoke(args: SessionPermissions): ObservableFuture<RecommendationFeed> {
        val permissions: SessionPermissions = args
        return if (permissions.hasRecommendations) {
            // Unlike the listing loader, this passes no separate key and uses
            // fetchCachedByRequest.
            repository.fetchCachedByRequest("recommendations", RecommendationFeed::class.java,
                    repository
                        .service
                        .getRecommendationsForVod(contentId, providerId, locale, repository.origin, personalised = false),
                    DistinctByContentId.INSTANCE)
        } else {
            ObservableFuture.just(RecommendationFeed(emptyList()))
        }
    }
}
