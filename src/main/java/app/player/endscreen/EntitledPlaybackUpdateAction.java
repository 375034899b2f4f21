/*
 * Zero-argument Kotlin function that holds a fragment and an EntitledPlayerPresenter. Each invoke
 * asks the presenter to update playback, scoped to the fragment's view lifecycle owner, and
 * returns Unit.INSTANCE.
 */
package app.player.endscreen;

import app.player.controller.EntitledPlayerPresenter;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EntitledPlaybackUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ EntitledPlayerPresenter $controller;
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        updatePlayback();
        return Unit.INSTANCE;
    }

    public final void updatePlayback() {
        // The lifecycle owner is read on each call, not at construction.
        // Fragment.getViewLifecycleOwner throws IllegalStateException when the fragment has no
        // view, so this must run while the view exists.
        this.$controller.updatePlayback(this.$fragment.getViewLifecycleOwner());
    }

    public EntitledPlaybackUpdateAction(VodPlayerFragment vodPlayerFragment, EntitledPlayerPresenter entitledPlayerPresenter) {
        // super(0) records an arity of zero for the Kotlin Lambda base.
        super(0);
        this.$fragment = vodPlayerFragment;
        this.$controller = entitledPlayerPresenter;
    }
}
