/*
 * Packages a fragment method as a no-argument Kotlin function. Code that only holds a Function0
 * can open the replay options on that fragment.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Zero-argument callable bound to a VodPlayerFragment. Invoking it calls
 * VodPlayerFragment.launchReplayOptions for that fragment.
 */
public final class ReplayNotEntitledRef extends FunctionReference implements Function0 {
    public ReplayNotEntitledRef(VodPlayerFragment vodPlayerFragment) {
        // Arity 0 matches the parameterless invoke. The fragment becomes the receiver cast back in
        // replayNotEntitled.
        super(0, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "replayNotEntitled";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "replayNotEntitled()V";
    }

    @Override
    public Object invoke() {
        // The fragment call has no result, so Unit is returned to satisfy Function0.
        replayNotEntitled();
        return Unit.INSTANCE;
    }

    public final void replayNotEntitled() {
        ((VodPlayerFragment) this.receiver).launchReplayOptions();
    }
}
