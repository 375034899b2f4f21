/*
 * Kotlin function reference to VodControlsDecoration.onProgressFocusChanged, handed to
 * PlaybackController so its boolean focus reports set the scrubber flag. The decoration passed to
 * super becomes the receiver, and getName, getOwner and getSignature describe the target for
 * Kotlin reflection.
 */
package app.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ProgressFocusFunction extends FunctionReference
        implements Function1 {
    public final void invokeProgressFocusChanged(boolean focused) {
        VodControlsDecoration.dispatchProgressFocus((VodControlsDecoration) this.receiver,
                focused);
    }

    @Override public Object invoke(Object focused) {
        // A null argument throws NullPointerException here, and a non-Boolean throws
        // ClassCastException.
        invokeProgressFocusChanged(((Boolean) focused).booleanValue());
        return Unit.INSTANCE;
    }

    public ProgressFocusFunction(VodControlsDecoration decoration) {
        super(1, decoration);
    }

    @Override
    public final String getName() {
        return "onProgressFocusChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodControlsDecoration.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one boolean parameter, void return.
        return "onProgressFocusChanged(Z)V";
    }
}
