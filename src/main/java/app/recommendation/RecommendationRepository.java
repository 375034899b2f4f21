/*
 * Serves recommendation feeds: anonymous sessions get an empty feed at once, and other sessions
 * chain the profile lookup into a loader function. fetchRecommendations and
 * fetchLinearRecommendations normalise the listing type to "linear" or "ondemand" and pass it to
 * VodRecommendationsLoader or ListingRecommendationsLoader. fetchPage fills in the paging and
 * origin parameters and uses FetchRecommendations instead. The loaders reach the service, origin
 * and paginator through the static accessors. Results cached under "recommendations" go to the
 * cache registered in the constructor.
 */
package app.recommendation;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.playback.thumbs.PlaybackController;
import app.recommendation.model.RecommendationFeed;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.webservice.RecommendationService;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public final class RecommendationRepository
        extends app.playback.thumbs.CachedRepository {

    @Deprecated
    public static final RecommendationRepository.Companion Companion = new RecommendationRepository.Companion(null);

    public final RecommendationService service;
    public final SessionManager connectivity;
    public final SettingsCache localSource;
    public final TimeProvider paginator;
    /**
     * The constructor fixes this at "200", and fetchPage sends it as the "origin" parameter.
     */
    public final String origin;

    public RecommendationRepository(RecommendationService service,
                                    SessionManager connectivity,
                                    SettingsCache localSource,
                                    TimeProvider paginator,
                                    Moshi moshi,
                                    PlaybackController playbackController) {
        super(moshi, playbackController);
        this.service = service;
        this.connectivity = connectivity;
        this.localSource = localSource;
        this.paginator = paginator;
        // This is the same cache name that FetchRecommendations passes to fetchCachedByRequest.
        registerCache("recommendations", 5);
        origin = "200";
    }

    // Static accessors used by the loader lambdas of this package.
    public static final String getOrigin(RecommendationRepository repository) {
        return repository.origin;
    }

    public static final RecommendationService getService(RecommendationRepository repository) {
        return repository.service;
    }

    public static final TimeProvider getPaginator(RecommendationRepository repository) {
        return repository.paginator;
    }


    public ObservableFuture<RecommendationFeed> fetchRecommendations(String preferredResultType, String listingType, String context) {
        // Anonymous sessions never reach the service; they get a feed wrapped around CollectionsKt.emptyList() at
        // once.
        if(connectivity.isAnonymous()) {
            return ObservableFuture.Companion.just(new RecommendationFeed(CollectionsKt.emptyList()));
        }
        // Resolves the listing type: "linear" and "ondemand" are kept, and null or any other value
        // becomes "ondemand". The switch compares hash codes first and confirms with equals. A
        // failed equals falls through to the next case and finally to default.
        String listingType1;
        if(listingType != null) {
            switch(listingType.hashCode()) {
            case -1102672091:
                if(listingType.equals("linear")) {
                    listingType1 = "linear";
                    break;
                }
            case 1979110634:
                if(listingType.equals("ondemand")) {
                    listingType1 = "ondemand";
                    break;
                }
            default:
                listingType1 = "ondemand";
            }
        } else {
            listingType1 = "ondemand";
        }

        // The profile lookup runs first, and the loader is only added to the chain, so the loader
        // runs after the profile arrives.
        return connectivity.getProfileAsync()
                .flatMap(new VodRecommendationsLoader(this, preferredResultType, listingType1, context));
    }


    public ObservableFuture<RecommendationFeed> fetchLinearRecommendations(String preferredResultType, String listingType) {
        if(connectivity.isAnonymous()) {
            return ObservableFuture.Companion.just(new RecommendationFeed(CollectionsKt.emptyList()));
        }
        // The resolution is the same as in fetchRecommendations, except that null or unknown
        // values default to "linear" here.
        String listingType1;
        if(listingType != null) {
            switch(listingType.hashCode()) {
            case -1102672091:
                if(listingType.equals("linear")) {
                    listingType1 = "linear";
                    break;
                }
            case 1979110634:
                if(listingType.equals("ondemand")) {
                    listingType1 = "ondemand";
                    break;
                }
            default:
                listingType1 = "linear";
            }
        } else {
            listingType1 = "linear";
        }

        // Settings and profile are zipped so the loader gets both results together, along with the
        // resolved type rather than the raw argument.
        return ObservableFuture
                .Companion.zip(this.localSource.getSettings(), this.connectivity.getProfileAsync())
                .flatMap(
                        new ListingRecommendationsLoader(this, preferredResultType, listingType1));
    }

    public ObservableFuture<RecommendationFeed> fetchPage(int numberOfResult, Map<String, String> additionalParams) {
        if(connectivity.isAnonymous()) {
            return ObservableFuture.Companion.just(new RecommendationFeed(CollectionsKt.emptyList()));
        }

        // Writes into the caller's map; for example, numberOfResult 20 gives "range" = "1-20".
        // FetchRecommendations later adds to the same map.
        MiscUtils.putIfAbsentNonNull(additionalParams, "range", "1-" + numberOfResult);
        MiscUtils.putIfAbsentNonNull(additionalParams, "origin", origin);

        return connectivity.getProfileAsync()
                .flatMap(new FetchRecommendations(this, additionalParams));
    }

    public static final RecommendationRepository.Companion getCompanion() {
        return Companion;
    }

    /**
     * Holds no state; only the static Companion field and getCompanion refer to it.
     */
    static final class Companion {

        public Companion() {
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
