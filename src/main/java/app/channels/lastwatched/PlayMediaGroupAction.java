/*
 * Given a media item, asks the presenter to load its trailer using the item's id and media group
 * id, tied to the stored lifecycle owner.
 */
package app.channels.lastwatched;

import app.image.MediaItem;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayMediaGroupAction extends Lambda implements Function1 {
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public PlayMediaGroupAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((MediaItem) obj);
        return Unit.INSTANCE;
    }

    /**
     * An item without a media group id is not passed to loadTrailer. Instead, the method throws
     * IllegalStateException, and that exception propagates to whoever invoked this callback.
     */
    public final void onResult(MediaItem mediaItem) {
        String mediaGroupId = mediaItem.getMediaGroupId();
        if (mediaGroupId != null) {
            this.presenter.loadTrailer(this.tuneCallback, mediaItem.getId(), mediaGroupId);
            return;
        }
        throw new IllegalStateException("No mediaGroupId for mediaItem");
    }
}
