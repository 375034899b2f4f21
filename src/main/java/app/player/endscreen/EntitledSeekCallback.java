/*
 * Kotlin two-argument function that turns a (position, flag) pair into a seek on an
 * EntitledPlayerPresenter. The seek is scoped to the fragment's view lifecycle owner; invoke
 * unboxes the values and calls seekTo.
 */
package app.player.endscreen;

import app.player.controller.EntitledPlayerPresenter;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EntitledSeekCallback extends Lambda<Unit> implements Function2<Long, Boolean, Unit> {
    public final /* synthetic */ EntitledPlayerPresenter $controller;
    public final /* synthetic */ VodPlayerFragment $fragment;

    public final void seekTo(long position, boolean flag) {
        // The lifecycle owner is fetched per call, so the seek fails with IllegalStateException if
        // the fragment's view is gone.
        this.$controller.seekTo(this.$fragment.getViewLifecycleOwner(), position, flag);
    }

    @Override
    public /* bridge */ /* synthetic */ Unit invoke(Long position, Boolean flag) {
        // Unboxing throws NullPointerException if either boxed argument is null.
        seekTo(position.longValue(), flag.booleanValue());
        return Unit.INSTANCE;
    }

    public EntitledSeekCallback(VodPlayerFragment vodPlayerFragment, EntitledPlayerPresenter entitledPlayerPresenter) {
        // super(2) records the two-argument arity.
        super(2);
        this.$fragment = vodPlayerFragment;
        this.$controller = entitledPlayerPresenter;
    }
}
