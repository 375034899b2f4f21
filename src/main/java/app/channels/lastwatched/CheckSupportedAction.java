/*
 * Takes the stream listing for a recording and asks the presenter to check authorization before it
 * is played, passing a PlayAndFinishAction that carries the listing.
 */
package app.channels.lastwatched;

import app.drm.status.Listing;
import app.model.recording.Recording;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckSupportedAction extends Lambda implements Function1 {
    public final Recording recording;
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public CheckSupportedAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback, Recording recording) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
        this.recording = recording;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Listing) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Listing streamInfo) {
        PlaybackPresenter playbackPresenter = this.presenter;
        LifecycleOwner tuneCallback = this.tuneCallback;
        // The recording id is preferred, and the listing id is used only when it is null. The
        // fourth argument to checkAuth is true exactly when a recording id was present.
        String recordingId = this.recording.getRecordingId();
        String id;
        if (recordingId != null) {
            id = recordingId;
        } else {
            id = streamInfo.getListingId();
        }
        PlaybackPresenter.checkAuth(playbackPresenter, tuneCallback, id, this.recording.getRecordingId() != null, new PlayAndFinishAction(this, streamInfo));
    }
}
