/*
 * Kotlin function reference to PausedIdleDecoration.updateTranslation. scheduleTranslationReset
 * wraps it in a FunctionRunnable and posts it on the translation handler. invoke goes through the
 * static dispatch method, using the receiver set in the constructor.
 */
package app.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UpdateTranslationFunction extends FunctionReference implements Function0 {
    @Override public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        PausedIdleDecoration.dispatchUpdateTranslation((PausedIdleDecoration) this.receiver);
    }

    public UpdateTranslationFunction(PausedIdleDecoration decoration) {
        super(0, decoration);
    }

    @Override
    public final String getName() {
        return "updateTranslation";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PausedIdleDecoration.class);
    }

    @Override
    public final String getSignature() {
        return "updateTranslation()V";
    }
}
