/*
 * Two-argument callback that forwards a seek request to a recording presenter. It passes a
 * position and a flag together with the fragment's current view lifecycle owner.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import app.player.controller.RecordingPlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The arity 2 passed to super matches invoke's two parameters.
 */
public final class RecordingSeekCallback extends Lambda<Unit> implements Function2<Long, Boolean, Unit> {
    public final VodPlayerFragment fragment;
    public final RecordingPlayerPresenter presenter;

    public RecordingSeekCallback(VodPlayerFragment vodPlayerFragment, RecordingPlayerPresenter recordingPlayerPresenter) {
        super(2);
        this.fragment = vodPlayerFragment;
        this.presenter = recordingPlayerPresenter;
    }

    @Override
    public Unit invoke(Long p1, Boolean p2) {
        // Unboxing a null position or null flag throws NullPointerException.
        seekTo(((Number) p1).longValue(), (Boolean) p2);
        return Unit.INSTANCE;
    }

    public final void seekTo(long position, boolean flag) {
        // As with the update action, the view lifecycle owner is fetched on each seek, so seeking
        // while the fragment has no view throws.
        this.presenter.seekTo(this.fragment.getViewLifecycleOwner(), position, flag);
    }
}
