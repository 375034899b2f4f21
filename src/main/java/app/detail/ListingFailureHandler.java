/*
 * Error callback for loading a listing by id: when a listing was supplied at construction it falls
 * back to that one and carries on, otherwise it reports the failure with the id.
 */
package app.detail;

import app.drm.status.Listing;

public final class ListingFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Listing listing;
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final String listingId;
    public final DetailActivityPresenter receiver;

    public final void onError(Throwable th) {
        Listing listing = this.listing;
        if (listing != null) {
            // Stores the supplied listing and sets presenter state 4 before binding the view
            // model; the throwable is dropped on this path.
            DetailActivityPresenter.store(this.receiver, listing);
            DetailActivityPresenter.setState(this.receiver, 4);
            DetailActivityPresenter.bindViewModel(this.receiver, this.lifecycle);
            return;
        }
        // Keeps the original throwable as the cause, so reportError receives both the id and the
        // underlying error.
        DetailActivityPresenter.reportError(this.receiver, new IllegalStateException("Failed to load listing with id " + this.listingId, th));
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ListingFailureHandler(DetailActivityPresenter presenter, Listing listing, androidx.lifecycle.LifecycleOwner lifecycle, String listingId) {
        super(1);
        this.receiver = presenter;
        this.listing = listing;
        this.lifecycle = lifecycle;
        this.listingId = listingId;
    }
}
