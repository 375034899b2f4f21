package app.player.controller;

import app.drm.status.Listing;
import app.entitlement.PlayerPermissions;
import app.guide.model.Channel;
import app.media.session.StreamSource;
import app.settings.model.Settings;

/**
 * Maps a listing to an ObservableFuture result whose triple has the shape ListingMetadataBinder reads: channel,
 * stream with permissions, and settings.
 */
public final class PlaybackSourceLoader extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<kotlin.Triple<? extends Channel, ? extends kotlin.Pair<? extends StreamSource, ? extends PlayerPermissions>, ? extends Settings>>> implements kotlin.jvm.functions.Function1<Listing, app.observable.ObservableFuture<kotlin.Triple<? extends Channel, ? extends kotlin.Pair<? extends StreamSource, ? extends PlayerPermissions>, ? extends Settings>>> {
    public final EntitledPlayerPresenter this$0;

    public PlaybackSourceLoader(EntitledPlayerPresenter entitledPlayerPresenter) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
    }

    // Combines the channel, the resolved stream and the settings into one result
    @Override
    public final app.observable.ObservableFuture<kotlin.Triple<? extends Channel, ? extends kotlin.Pair<? extends StreamSource, ? extends PlayerPermissions>, ? extends Settings>> invoke(Listing listing) {
        // The channel lookup allows hidden channels unless the session is anonymous. The stream is
        // resolved from the listing itself.
        return (app.observable.ObservableFuture) app.observable.ObservableFuture.Companion.zip(this.this$0.getListingUseCase().findChannelByStationId(!this.this$0.getPlaybackUseCase().isAnonymous(), listing.getStationId()), this.this$0.getPlayerModel().resolveReplayStreams(listing), this.this$0.getContentUseCase().getSettings());
    }
}
