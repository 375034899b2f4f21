/*
 * Result callback for a listing lookup: a null result falls back to resetting the presenter with
 * the captured media, and a found listing is loaded again by its own id.
 */
package app.detail;

import app.drm.status.Listing;
import app.media.detail.DetailMedia;

public final class ListingLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final DetailMedia media;
    public final DetailActivityPresenter receiver;

    public final void onListingLoaded(Listing listing) {
        if (listing == null) {
            DetailActivityPresenter.resetWithMedia(this.receiver, this.lifecycle, this.media);
        } else {
            // Passes the same listing along with its id, so loadListingById gets the object as
            // well as the key.
            this.receiver.loadListingById(this.lifecycle, listing.getListingId(), listing);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onListingLoaded((Listing) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ListingLoadHandler(DetailActivityPresenter presenter, androidx.lifecycle.LifecycleOwner lifecycle, DetailMedia detailMedia) {
        super(1);
        this.receiver = presenter;
        this.lifecycle = lifecycle;
        this.media = detailMedia;
    }
}
