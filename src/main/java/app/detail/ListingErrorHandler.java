/*
 * Error callback that ignores which Throwable arrived and resets the DetailActivityPresenter with
 * the lifecycle owner and media captured in the constructor.
 */
package app.detail;

import app.media.detail.DetailMedia;

public final class ListingErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final DetailMedia media;
    public final DetailActivityPresenter receiver;

    public final void onError(Throwable th) {
        // The throwable is dropped; the only outcome is the reset to the captured media.
        DetailActivityPresenter.resetWithMedia(this.receiver, this.lifecycle, this.media);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ListingErrorHandler(DetailActivityPresenter presenter, androidx.lifecycle.LifecycleOwner lifecycle, DetailMedia detailMedia) {
        super(1);
        this.receiver = presenter;
        this.lifecycle = lifecycle;
        this.media = detailMedia;
    }
}
