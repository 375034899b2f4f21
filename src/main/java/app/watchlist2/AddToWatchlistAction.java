/*
 * Adds one title to the watchlist after the current profile and its token are known. If the
 * profile is null, it returns a failed future and does nothing else. Otherwise it first submits an
 * ActionRequest to the repository's tracker. It then builds the add call from the captured asset
 * fields and wraps it with the repository's createRequest. The fields are set once by the caller
 * and only read here.
 */
package app.watchlist2;

import app.base2.AppIntegers;
import app.cache.action.ActionRequest;
import app.cache.action.ResourceId;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import app.watchlist.model.MicroServiceAddToWatchListRequestBody;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddToWatchlistAction extends Lambda<ObservableFuture<Unit>>
        implements Function1<Pair<PersonalizationProfile, String>, ObservableFuture<Unit>> {

    public final MicroServiceWatchlistRepository owner;
    public final int sourceId;
    public final String contentId;
    public final String assetType;
    public final String assetId;
    public final String seriesId;
    public final String seasonId;

    public AddToWatchlistAction(MicroServiceWatchlistRepository owner, int sourceId, String contentId, String assetType, String assetId, String seriesId, String seasonId) {
        super(1);
        this.owner = owner;
        this.sourceId = sourceId;
        this.contentId = contentId;
        this.assetType = assetType;
        this.assetId = assetId;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
    }

    @Override
    public final ObservableFuture<Unit> invoke(Pair<PersonalizationProfile, String> s) {
        final PersonalizationProfile profile = s.component1();
        String profileToken = s.component2();
        ObservableFuture request;

        if (profile == null) {
            // Failing here skips both the tracking submission and the network call.
            request = ObservableFuture.Companion.failed(new IllegalStateException("You do not have a valid profile"));
        } else {
            // The tracking request is submitted before the add call is even built, so it is sent
            // whether or not the add later succeeds. The client type comes from a resource integer
            // on the repository's context.
            MicroServiceWatchlistRepository.getTracker(owner).submit(new ActionRequest(
                    sourceId,
                    202,
                    null,
                    new ResourceId(contentId, null),
                    null,
                    MicroServiceWatchlistRepository.getContext(owner).getResources().getInteger(AppIntegers.client_type),
                    profile.getProfileId(),
                    profile.getShared(),
                    null,
                    0L,
                    788,
                    null));

            // The media group id is null only when assetType is exactly "Asset"; any other value,
            // null included, sends contentId as the media group id.
            String mediaGroupId = Intrinsics.areEqual(assetType, "Asset") ? null : contentId;

            request = owner.createRequest(
                    Unit.class,
                    MicroServiceWatchlistRepository.getMicroService(owner).addToWatchlist(
                            profileToken,
                            Intrinsics.areEqual(profile.getShared(), true),
                            new MicroServiceAddToWatchListRequestBody(assetId, assetType, seriesId, seasonId, mediaGroupId)
                    ),
                    null,
                    null);
        }

        return request;
    }
}
