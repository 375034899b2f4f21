/*
 * Error callback for loading a media group by id that tries fallbacks in a fixed order: the
 * captured media, then the captured media group, and only when both are null does it report an
 * IllegalStateException naming the id.
 */
package app.detail;

import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;

public final class MediaGroupFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Either or both of media and mediaGroup may be null; onError checks them in that order.
     */
    public final DetailMedia media;
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final DetailMediaGroup mediaGroup;
    public final String mediaGroupId;
    public final DetailActivityPresenter receiver;

    public final void onError(Throwable th) {
        DetailMedia detailMedia = this.media;
        if (detailMedia != null) {
            // Media takes precedence even when a mediaGroup was also supplied.
            DetailActivityPresenter.resetWithMedia(this.receiver, this.lifecycle, detailMedia);
        } else {
            DetailMediaGroup detailMediaGroup = this.mediaGroup;
            if (detailMediaGroup != null) {
                DetailActivityPresenter.loadMediaGroup(this.receiver, this.lifecycle, detailMediaGroup);
            } else {
                // The original throwable becomes the cause of the reported exception.
                DetailActivityPresenter.reportError(this.receiver, new IllegalStateException("Failed to load mediaGroup with id " + this.mediaGroupId, th));
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public MediaGroupFailureHandler(DetailActivityPresenter presenter, DetailMedia detailMedia, androidx.lifecycle.LifecycleOwner lifecycle, DetailMediaGroup detailMediaGroup, String mediaGroupId) {
        super(1);
        this.receiver = presenter;
        this.media = detailMedia;
        this.lifecycle = lifecycle;
        this.mediaGroup = detailMediaGroup;
        this.mediaGroupId = mediaGroupId;
    }
}
