/*
 * Zero-argument Kotlin function that holds a fragment and a ProviderPlayerPresenter. Each invoke
 * asks the presenter to update playback under the fragment's current view lifecycle owner and
 * returns Unit.INSTANCE.
 */
package app.player.endscreen;

import app.player.controller.ProviderPlayerPresenter;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderPlaybackUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ ProviderPlayerPresenter $controller;
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        updatePlayback();
        return Unit.INSTANCE;
    }

    public final void updatePlayback() {
        // getViewLifecycleOwner is evaluated at call time and throws IllegalStateException if the
        // fragment's view does not exist.
        this.$controller.updatePlayback(this.$fragment.getViewLifecycleOwner());
    }

    public ProviderPlaybackUpdateAction(VodPlayerFragment vodPlayerFragment, ProviderPlayerPresenter providerPlayerPresenter) {
        // super(0) records zero arity; both captured values are fixed for the object's lifetime.
        super(0);
        this.$fragment = vodPlayerFragment;
        this.$controller = providerPlayerPresenter;
    }
}
