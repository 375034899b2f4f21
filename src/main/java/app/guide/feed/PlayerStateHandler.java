/*
 * Rebinds the playback header when the current bookmark changes. It stores the bookmark as the
 * presenter's listing items, then pushes the bookmark with the playing flag, settings, episodes,
 * artwork and login flag to the detail view model.
 */
package app.guide.feed;

import app.bookmark.Bookmark;
import app.detail.DetailHeaderViewModel;
import app.model.recording.ImageUrls;
import app.settings.model.Settings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerStateHandler extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public PlayerStateHandler(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void onPlayerChanged(Bookmark bookmark) {
        // A bookmark becomes a one-element list, and a null bookmark stores null rather than an
        // empty list. SelectedTrackHandler then skips its bookmark search and binds a null
        // bookmark.
        EpisodeListPresenter.setListingItems(this.owner, bookmark != null ? CollectionsKt.listOf(bookmark) : null);
        DetailHeaderViewModel detailViewModel = this.owner.getDetailViewModel();
        boolean zIsPlaying = EpisodeListPresenter.isPlaying(this.owner);
        Settings settings = EpisodeListPresenter.getSettings(this.owner);
        ImageUrls artwork = EpisodeListPresenter.getArtwork(this.owner);
        boolean zIsLoginRequired = EpisodeListPresenter.isLoginRequired(this.owner);
        // The values read just above are current presenter state, so the listing items stored a
        // line earlier are already in place. The fourth argument is passed as null.
        detailViewModel.bindPlayback(bookmark, zIsPlaying, settings, null, EpisodeListPresenter.getEpisodes(this.owner), artwork, zIsLoginRequired);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onPlayerChanged((Bookmark) obj);
        return Unit.INSTANCE;
    }
}
