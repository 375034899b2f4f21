/*
 * Deferred, argument-less action that binds one listing and its two stations to the detail view
 * model. Artwork, the login-required flag, settings and episodes are read from the presenter when
 * load runs, so the binding reflects the presenter's state at that moment.
 */
package app.guide.feed;

import androidx.lifecycle.LifecycleOwner;

import app.drm.status.Listing;
import app.guide.model.Station;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaybackLoader extends Lambda implements Function0 {
    public final EpisodeListPresenter owner;
    public final LifecycleOwner scope;
    public final Listing asset;
    public final Station primary;
    public final Station secondary;

    public PlaybackLoader(EpisodeListPresenter episodeListPresenter, LifecycleOwner lifecycleOwner, Listing listing, Station station, Station station2) {
        super(0);
        this.owner = episodeListPresenter;
        this.scope = lifecycleOwner;
        this.asset = listing;
        this.primary = station;
        this.secondary = station2;
    }

    public final void load() {
        // Only the lifecycle owner, the listing and the two stations are fixed at construction.
        // Every other argument is fetched fresh from the presenter.
        this.owner.getDetailViewModel().bindListing(this.scope, this.asset, this.primary, this.secondary, EpisodeListPresenter.getArtwork(this.owner), EpisodeListPresenter.isLoginRequired(this.owner), EpisodeListPresenter.getSettings(this.owner), EpisodeListPresenter.getEpisodes(this.owner));
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        load();
        return Unit.INSTANCE;
    }
}
