/*
 * Builds the recommendations request from a session's permissions. It completes the parameter map
 * it was given and hands the service call to the repository's cache under the name
 * "recommendations", deduplicated by DistinctByStreamId.
 */
package app.recommendation;

import app.account.model.SessionPermissions;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.recommendation.model.RecommendationFeed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Runs once the profile is known. A session without recommendations gets a feed wrapped around
 * CollectionsKt.emptyList() and no request is made.
 */
public final class FetchRecommendations
        extends Lambda<ObservableFuture<RecommendationFeed>>
        implements Function1<SessionPermissions, ObservableFuture<RecommendationFeed>> {
    /**
     * The map comes from RecommendationRepository.fetchPage, and invoke writes into it, so the
     * caller's map changes as well.
     */
    public final Map params;
    public final RecommendationRepository repository;

    public FetchRecommendations(RecommendationRepository recommendationRepository, Map map) {
        super(1);
        this.repository = recommendationRepository;
        this.params = map;
    }

    @Override
    public final ObservableFuture<RecommendationFeed> invoke(SessionPermissions session) {
        if (session.getHasRecommendations()) {
            // The opt-in flag is added as a string under "personalised" before null values are
            // stripped, so the map handed to getRecommendations is the finished one.
            MiscUtils.putIfAbsentNonNull(this.params, "personalised", String.valueOf(session.getRengOptedIn()));
            RecommendationRepository.getCompanion();
            MiscUtils.removeNullValues(this.params);
            // getRecommendations runs here, before fetchCachedByRequest, and its result is passed
            // in as the request.
            return this.repository.fetchCachedByRequest("recommendations", RecommendationFeed.class, RecommendationRepository.getService(this.repository).getRecommendations(this.params), DistinctByStreamId.INSTANCE);
        }
        return ObservableFuture.Companion.just(new RecommendationFeed(CollectionsKt.emptyList()));
    }
}
