/*
 * Kotlin two-argument function that forwards a (position, flag) pair as a seek to a
 * ProviderPlayerPresenter. The seek uses the fragment's view lifecycle owner; invoke unboxes the
 * arguments and calls seekTo.
 */
package app.player.endscreen;

import app.player.controller.ProviderPlayerPresenter;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProviderSeekCallback extends Lambda<Unit> implements Function2<Long, Boolean, Unit> {
    public final /* synthetic */ ProviderPlayerPresenter $controller;
    public final /* synthetic */ VodPlayerFragment $fragment;

    public final void seekTo(long position, boolean flag) {
        // The lifecycle owner is fetched per call, so the seek throws IllegalStateException once
        // the fragment's view is destroyed.
        this.$controller.seekTo(this.$fragment.getViewLifecycleOwner(), position, flag);
    }

    @Override
    public /* bridge */ /* synthetic */ Unit invoke(Long position, Boolean flag) {
        // A null Long or Boolean throws NullPointerException on unboxing.
        seekTo(position.longValue(), flag.booleanValue());
        return Unit.INSTANCE;
    }

    public ProviderSeekCallback(VodPlayerFragment vodPlayerFragment, ProviderPlayerPresenter providerPlayerPresenter) {
        // super(2) records the two-argument arity.
        super(2);
        this.$fragment = vodPlayerFragment;
        this.$controller = providerPlayerPresenter;
    }
}
