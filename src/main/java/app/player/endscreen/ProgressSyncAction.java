/*
 * Zero-argument Kotlin function that asks a DetailViewModel to load the asset, scoped to the
 * fragment's view lifecycle owner.
 */
package app.player.endscreen;

import app.detail.viewmodel.DetailViewModel;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressSyncAction extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ DetailViewModel $callback;
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        sync();
        return Unit.INSTANCE;
    }

    public final void sync() {
        // The owner is read per call. Fragment.getViewLifecycleOwner throws IllegalStateException
        // when the fragment has no view, so invoke must run while the view exists.
        this.$callback.loadAsset(this.$fragment.getViewLifecycleOwner());
    }

    public ProgressSyncAction(VodPlayerFragment vodPlayerFragment, DetailViewModel detailViewModel) {
        super(0);
        this.$fragment = vodPlayerFragment;
        this.$callback = detailViewModel;
    }
}
