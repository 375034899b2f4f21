package app.detail;

import app.media.detail.DetailMedia;

public final class ListingErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner $resultLiveData;
    public final DetailMedia $listing;
    public final DetailActivityPresenter receiver;

    /**
     * Any failure ends like a missing listing: the captured media is shown through resetWithMedia,
     * the same path ListingLoadHandler takes on null.
     */
    public final void onError(Throwable th) {
        DetailActivityPresenter.resetWithMedia(this.receiver, this.$resultLiveData, this.$listing);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ListingErrorHandler(DetailActivityPresenter detailPresenter2, androidx.lifecycle.LifecycleOwner resultLiveData, DetailMedia detailMedia) {
        super(1);
        this.receiver = detailPresenter2;
        this.$resultLiveData = resultLiveData;
        this.$listing = detailMedia;
    }
}
