/*
 * Wraps a bound fragment method as a Kotlin Function1 taking a String. A caller that reports a
 * failure as text can then show it on that particular player fragment.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Callable reference bound to a VodPlayerFragment. Its single String argument is passed to
 * VodPlayerFragment.showErrorMessage for that fragment.
 */
public final class OnNotEntitledRef extends FunctionReference implements Function1 {
    /**
     * The arity 1 matches invoke's single argument. The fragment is kept as the receiver used by
     * onNotEntitled.
     */
    public OnNotEntitledRef(VodPlayerFragment vodPlayerFragment) {
        super(1, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onNotEntitled";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onNotEntitled(Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails with ClassCastException, while a null passes the cast and
        // reaches showErrorMessage unchanged.
        onNotEntitled((String) p1);
        return Unit.INSTANCE;
    }

    public final void onNotEntitled(String str) {
        ((VodPlayerFragment) this.receiver).showErrorMessage(str);
    }
}
