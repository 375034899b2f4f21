/*
 * Sends the delete call for one watchlist entry once the profile token is available, using the
 * repository's micro-service, and wraps it with createRequest.
 */
package app.watchlist2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteFromWatchlistAction extends Lambda<ObservableFuture<Unit>>
        implements Function1<String, ObservableFuture<Unit>> {
    public final MicroServiceWatchlistRepository owner;
    public final String contentId;
    public final String fallbackId;

    /**
     * The second argument is stored in contentId and the third in fallbackId; invoke sends
     * contentId when it is non-null and fallbackId otherwise.
     */
    public DeleteFromWatchlistAction(MicroServiceWatchlistRepository watchlistRepository, String profileToken, String contentId) {
        super(1);
        this.owner = watchlistRepository;
        this.contentId = profileToken;
        this.fallbackId = contentId;
    }

    @Override
    public final ObservableFuture<Unit> invoke(String token) {
        return owner.createRequest(
                Unit.class,
                MicroServiceWatchlistRepository.getMicroService(owner).deleteFromWatchlist(token, contentId != null ? contentId : fallbackId),
                null,
                null);
    }
}
