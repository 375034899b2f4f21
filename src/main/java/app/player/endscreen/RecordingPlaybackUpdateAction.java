/*
 * Zero-argument callback that asks a recording presenter to update playback for one fragment. It
 * binds the fragment and the presenter at construction and passes on the fragment's current view
 * lifecycle owner at each call.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import app.player.controller.RecordingPlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that passes the fragment's view lifecycle owner to the presenter's
 * updatePlayback.
 */
public final class RecordingPlaybackUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final VodPlayerFragment fragment;
    public final RecordingPlayerPresenter presenter;

    public RecordingPlaybackUpdateAction(VodPlayerFragment vodPlayerFragment, RecordingPlayerPresenter recordingPlayerPresenter) {
        super(0);
        this.fragment = vodPlayerFragment;
        this.presenter = recordingPlayerPresenter;
    }

    @Override
    public Unit invoke() {
        updatePlayback();
        return Unit.INSTANCE;
    }

    public final void updatePlayback() {
        // The owner is read at call time, not stored, so it always belongs to the fragment's
        // present view. Android throws IllegalStateException if the fragment has no view at that
        // moment.
        this.presenter.updatePlayback(this.fragment.getViewLifecycleOwner());
    }
}
