/*
 * Success callback for a loaded media item that moves on to the item's media group: it requires
 * the item to carry a media group id and passes that id, with the captured media and media group,
 * to loadMediaItemFromSource.
 */
package app.detail;

import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;

public final class MediaItemLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DetailMedia media;
    public final androidx.lifecycle.LifecycleOwner lifecycle;
    public final DetailMediaGroup mediaGroup;
    public final DetailActivityPresenter receiver;

    public final void onMediaItemLoaded(MediaItem mediaItem) {
        // An item with no media group id throws IllegalStateException out of invoke, to whoever
        // calls this callback, and nothing is loaded.
        if (mediaItem.getMediaGroupId() == null) {
            throw new IllegalStateException("Failed to init by MediaItem: mediaItem does not belong to mediaGroup");
        }
        // The captured media and mediaGroup are forwarded unchanged.
        this.receiver.loadMediaItemFromSource(this.lifecycle, mediaItem.getMediaGroupId(), this.media, this.mediaGroup);
    }

    @Override
    public Object invoke(Object obj) {
        onMediaItemLoaded((MediaItem) obj);
        return kotlin.Unit.INSTANCE;
    }

    public MediaItemLoadHandler(DetailActivityPresenter presenter, androidx.lifecycle.LifecycleOwner lifecycle, DetailMedia detailMedia, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.receiver = presenter;
        this.lifecycle = lifecycle;
        this.media = detailMedia;
        this.mediaGroup = detailMediaGroup;
    }
}
