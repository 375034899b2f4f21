/*
 * Given a media item, records its id on the presenter and starts loading a playback session for
 * that id and the stored media group, tied to the lifecycle owner.
 */
package app.channels.lastwatched;

import app.image.MediaItem;
import app.media.detail.DetailMediaGroup;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TuneMediaAction extends Lambda implements Function1 {
    public final DetailMediaGroup playerState;
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public TuneMediaAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
        this.playerState = detailMediaGroup;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((MediaItem) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(MediaItem mediaItem) {
        // An item with a null id is dropped silently: neither the id nor the session load is set,
        // and no error is raised.
        if (mediaItem.getId() != null) {
            // The id is stored before loadPlaybackSession is called, so it is already set when the
            // session load begins.
            this.presenter.setMediaItemId(mediaItem.getId());
            this.presenter.loadPlaybackSession(this.tuneCallback, mediaItem.getId(), this.playerState);
        }
    }
}
