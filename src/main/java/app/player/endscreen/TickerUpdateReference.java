/*
 * Kotlin function reference that a ticker can call with no arguments; invoke runs tick and returns
 * Unit.INSTANCE. getName and getSignature report onTickerUpdate, not updateResumePosition, the
 * method tick actually calls.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Zero-argument bound reference to the fragment's updateResumePosition. Each tick goes to the fragment
 * given at construction.
 */
public final class TickerUpdateReference extends FunctionReference implements Function0 {
    @Override
    public /* bridge */ /* synthetic */ Object invoke() {
        tick();
        return Unit.INSTANCE;
    }

    public final void tick() {
        ((VodPlayerFragment) this.receiver).updateResumePosition();
    }

    public TickerUpdateReference(VodPlayerFragment vodPlayerFragment) {
        // super(0, receiver) records zero arity and stores the fragment as this.receiver.
        super(0, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onTickerUpdate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor: no parameters, V for a void return.
        return "onTickerUpdate()V";
    }
}
