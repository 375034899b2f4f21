/*
 * Given a recording, asks the presenter to load its rating using the recording's program id and
 * the stored lifecycle owner.
 */
package app.channels.lastwatched;

import app.model.recording.Recording;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResumeAction extends Lambda implements Function1 {
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public ResumeAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Recording) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Recording it) {
        PlaybackPresenter playbackPresenter = this.presenter;
        LifecycleOwner tuneCallback = this.tuneCallback;
        // A null program id makes Intrinsics.throwNpe raise a NullPointerException before
        // loadRatingForType is called. The exception reaches whoever invoked this callback.
        String programId = it.getProgramId();
        if (programId != null) {
            playbackPresenter.loadRatingForType(tuneCallback, it, programId);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
