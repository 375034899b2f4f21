package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import app.player.controller.RecordingPlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that passes the fragment's view lifecycle owner to the presenter's
 * inject.
 */
public final class ReplayAction extends Lambda<Unit> implements Function0<Unit> {
    public final VodPlayerFragment fragment;
    public final RecordingPlayerPresenter presenter;

    public ReplayAction(VodPlayerFragment vodPlayerFragment, RecordingPlayerPresenter recordingPlayerPresenter) {
        super(0);
        this.fragment = vodPlayerFragment;
        this.presenter = recordingPlayerPresenter;
    }

    @Override
    public Unit invoke() {
        replay();
        return Unit.INSTANCE;
    }

    public final void replay() {
        // getViewLifecycleOwner throws while the fragment has no view, so invoke this only while
        // the view exists.
        this.presenter.updatePlayback(this.fragment.getViewLifecycleOwner());
    }
}
