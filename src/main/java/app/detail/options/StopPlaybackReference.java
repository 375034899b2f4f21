/*
 * Kotlin function reference bound to a LinearPlayerFragment. invoke calls releasePlayer on that
 * fragment and returns Unit. getName, getSignature and getOwner describe the target method for
 * Kotlin reflection.
 */
package app.detail.options;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class StopPlaybackReference extends FunctionReference implements Function0 {
    public StopPlaybackReference(LinearPlayerFragment linearPlayerFragment) {
        // Arity 0 because releasePlayer takes no arguments; the fragment becomes the bound
        // receiver used by stopInternal.
        super(0, linearPlayerFragment);
    }

    @Override
    public final String getName() {
        return "releasePlayer";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a no-argument void method; keep it matching getName and releasePlayer.
        return "releasePlayer()V";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is the fragment class, so reflection resolves releasePlayer there.
        return Reflection.getOrCreateKotlinClass(LinearPlayerFragment.class);
    }

    public final void stopInternal() {
        ((LinearPlayerFragment) this.receiver).releasePlayer();
    }

    @Override
    public Object invoke() {
        stopInternal();
        return Unit.INSTANCE;
    }
}
