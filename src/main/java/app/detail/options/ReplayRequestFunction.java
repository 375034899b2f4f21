/*
 * Maps a Channel to the asynchronous request that adds the listing to the watchlist with the
 * source Replay. The request carries the event title, the media group id and the channel's first
 * station logo. The identifier sent is the listing's scCridImi, or the listing id when scCridImi
 * is null.
 */
package app.detail.options;

import app.guide.model.Channel;
import app.drm.status.Listing;
import app.watchlist2.WatchlistApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.observable.ObservableFuture;

public final class ReplayRequestFunction extends Lambda<ObservableFuture<Unit>> implements Function1<Channel, ObservableFuture<Unit>> {
    public final Listing listing;
    public final String mediaGroupId;
    public final DetailOptionsFragment fragment;
    /**
     * Listing, title and group id are captured at construction; only the channel is supplied when
     * the function is invoked.
     */
    public final String eventTitle;

    @Override
    public final ObservableFuture<Unit> invoke(Channel channel) {
        DetailOptionsFragment detailOptionsFragment = this.fragment;
        Listing listing = this.listing;
        // Uses the fragment's injected watchlistApi, so it must run after injection.
        WatchlistApi recordingRepository = detailOptionsFragment.watchlistApi;
        String scCridImi = listing.getScCridImi();
        if (scCridImi == null) {
            // For example, a listing whose scCridImi is null is sent under its listing id.
            scCridImi = listing.getListingId();
        }
        String firstStationLogo = channel.getFirstStationLogo();
        // The literal 1 and the source Replay are the same on every call; nothing is sent until
        // the caller uses the returned ObservableFuture.
        return recordingRepository.addToWatchlist(scCridImi, 1, this.eventTitle, "Replay", this.mediaGroupId, firstStationLogo);
    }

    public ReplayRequestFunction(DetailOptionsFragment detailOptionsFragment, Listing listing, String eventTitle, String mediaGroupId) {
        super(1);
        this.fragment = detailOptionsFragment;
        this.listing = listing;
        this.eventTitle = eventTitle;
        this.mediaGroupId = mediaGroupId;
    }
}
