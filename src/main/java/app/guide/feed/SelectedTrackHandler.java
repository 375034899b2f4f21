/*
 * Applies newly delivered artwork to the detail header. It recomputes the login-required flag from
 * the settings, stores the artwork, and binds the listing with its two stations. It then finds the
 * matching bookmark among the presenter's listing items and binds playback. Both bind calls read
 * the login flag and artwork back from the presenter, so setting them first is what lets each
 * binding see the new values.
 */
package app.guide.feed;

import androidx.lifecycle.LifecycleOwner;

import app.bookmark.Bookmark;
import app.detail.DetailHeaderViewModel;
import app.drm.status.Listing;
import app.guide.model.Station;
import app.model.recording.ImageUrls;
import app.settings.model.Settings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedTrackHandler extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;
    public final LifecycleOwner scope;
    public final Listing source;
    public final Station primary;
    public final Station secondary;
    public final String titleKey;

    public SelectedTrackHandler(EpisodeListPresenter episodeListPresenter, LifecycleOwner lifecycleOwner, Listing listing, Station primary, Station secondary, String titleKey) {
        super(1);
        this.owner = episodeListPresenter;
        this.scope = lifecycleOwner;
        this.source = listing;
        this.primary = primary;
        this.secondary = secondary;
        this.titleKey = titleKey;
    }

    public final void onSelectedTrack(ImageUrls imageUrls) {
        EpisodeListPresenter episodeListPresenter = this.owner;
        // The flag is true only when settings exist and getOespVersion returns 3. Null settings or
        // any other version give false; for example, version 2 leaves it false.
        Settings settings2 = EpisodeListPresenter.getSettings(episodeListPresenter);
        boolean loginRequired = false;
        if (settings2 != null && settings2.getOespVersion() == 3) {
            loginRequired = true;
        }
        EpisodeListPresenter.setLoginRequired(episodeListPresenter, loginRequired);
        EpisodeListPresenter.setArtwork(this.owner, imageUrls);
        this.owner.getDetailViewModel().bindListing(this.scope, this.source, this.primary, this.secondary, EpisodeListPresenter.getArtwork(this.owner), EpisodeListPresenter.isLoginRequired(this.owner), EpisodeListPresenter.getSettings(this.owner), EpisodeListPresenter.getEpisodes(this.owner));
        DetailHeaderViewModel detailViewModel = this.owner.getDetailViewModel();
        List listingItems = EpisodeListPresenter.getListingItems(this.owner);
        Bookmark bookmark = null;
        // A null list, as PlayerStateHandler stores when no bookmark is current, leaves the
        // bookmark null.
        if (listingItems != null) {
            // first bookmark whose listing id matches the title key or the listing's CRID
            for (Object next : listingItems) {
                Bookmark bookmark2 = (Bookmark) next;
                // Either key can match, and the first match in list order wins. If scCridImi is
                // null, a bookmark whose listing id is also null matches, because areEqual treats
                // two nulls as equal. The same holds for a null titleKey.
                if (Intrinsics.areEqual(bookmark2.getListingId(), this.titleKey) || Intrinsics.areEqual(bookmark2.getListingId(), this.source.getScCridImi())) {
                    bookmark = bookmark2;
                    break;
                }
            }
        }
        boolean zIsPlaying = EpisodeListPresenter.isPlaying(this.owner);
        Settings settings = EpisodeListPresenter.getSettings(this.owner);
        ImageUrls artwork = EpisodeListPresenter.getArtwork(this.owner);
        boolean zIsLoginRequired = EpisodeListPresenter.isLoginRequired(this.owner);
        // With no match, playback is bound with a null bookmark. The fourth argument is passed as
        // null here too.
        detailViewModel.bindPlayback(bookmark, zIsPlaying, settings, null, EpisodeListPresenter.getEpisodes(this.owner), artwork, zIsLoginRequired);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onSelectedTrack((ImageUrls) obj);
        return Unit.INSTANCE;
    }
}
