package app.detail;

import app.drm.status.Listing;
import app.media.detail.DetailMedia;

public final class ListingLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner $resultLiveData;
    public final DetailMedia $listing;
    public final DetailActivityPresenter receiver;

    /**
     * A null listing falls back to resetWithMedia with the captured media. Otherwise loading
     * continues with the listing's own id and the listing itself.
     */
    public final void onListingLoaded(Listing listing) {
        if (listing == null) {
            DetailActivityPresenter.resetWithMedia(this.receiver, this.$resultLiveData, this.$listing);
        } else {
            this.receiver.loadListingById(this.$resultLiveData, listing.getListingId(), listing);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onListingLoaded((Listing) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ListingLoadHandler(DetailActivityPresenter detailPresenter2, androidx.lifecycle.LifecycleOwner resultLiveData, DetailMedia detailMedia) {
        super(1);
        this.receiver = detailPresenter2;
        this.$resultLiveData = resultLiveData;
        this.$listing = detailMedia;
    }
}
