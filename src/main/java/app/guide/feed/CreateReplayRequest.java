/*
 * Adds one listing to the watchlist as a "Replay" entry once the channel is known. invoke picks
 * the listing's identifier, takes the first station logo from the channel argument and returns the
 * watchlist future; it does not subscribe to that future.
 */
package app.guide.feed;

import app.drm.status.Listing;
import app.guide.model.Channel;
import app.observable.ObservableFuture;
import app.watchlist2.WatchlistApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateReplayRequest extends Lambda<ObservableFuture<Unit>> implements Function1<Channel, ObservableFuture<Unit>> {
    public final EpisodeListPresenter owner;
    public final Listing asset;
    public final String seriesId;
    public final String sessionId;

    public CreateReplayRequest(EpisodeListPresenter episodeListPresenter, Listing listing, String str, String str2) {
        super(1);
        this.owner = episodeListPresenter;
        this.asset = listing;
        this.seriesId = str;
        this.sessionId = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final ObservableFuture<Unit> invoke(Channel channel) {
        WatchlistApi watchlistApi = this.owner.getWatchlistApi();
        // scCridImi is preferred and the listing id is used only when it is null, so a listing
        // that has no scCridImi is still added.
        String scCridImi = this.asset.getScCridImi();
        if (scCridImi == null) {
            scCridImi = this.asset.getListingId();
        }
        // The literal 1 and "Replay" are passed as they stand. A null channel throws here, because
        // its logo is read before the call.
        return watchlistApi.addToWatchlist(scCridImi, 1, this.seriesId, "Replay", this.sessionId, channel.getFirstStationLogo());
    }
}
