/*
 * Success callback for loaded detail media that picks the next step by its subtitle: a null
 * subtitle resets the presenter with that media, anything else loads the media detail.
 */
package app.detail;

import app.media.detail.DetailMedia;

public final class MediaGroupHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final DetailActivityPresenter receiver;

    public final void onMediaLoaded(DetailMedia detailMedia) {
        // Expects a non-null detailMedia, since getSubtitle is called on it directly.
        if (detailMedia.getSubtitle() == null) {
            DetailActivityPresenter.resetWithMedia(this.receiver, this.lifecycle, detailMedia);
        } else {
            DetailActivityPresenter.loadMediaDetail(this.receiver, this.lifecycle, detailMedia);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onMediaLoaded((DetailMedia) obj);
        return kotlin.Unit.INSTANCE;
    }

    public MediaGroupHandler(DetailActivityPresenter presenter, androidx.lifecycle.LifecycleOwner lifecycle) {
        super(1);
        this.receiver = presenter;
        this.lifecycle = lifecycle;
    }
}
