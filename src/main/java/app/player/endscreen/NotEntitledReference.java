/*
 * Kotlin bound function reference that passes a String message to the receiver fragment's
 * showErrorMessage. Reflection reports it as onNotEntitled.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NotEntitledReference extends FunctionReference implements Function1 {
    public final void onNotEntitled(String str) {
        ((VodPlayerFragment) this.receiver).showErrorMessage(str);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        // A non-String argument fails the cast; a null argument is passed through unchanged.
        onNotEntitled((String) obj);
        return Unit.INSTANCE;
    }

    public NotEntitledReference(VodPlayerFragment vodPlayerFragment) {
        // Stores the fragment as this.receiver and records arity 1.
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
        // Descriptor: one String parameter, void return.
        return "onNotEntitled(Ljava/lang/String;)V";
    }
}
