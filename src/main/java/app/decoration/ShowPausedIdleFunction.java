/*
 * Kotlin function reference with the presenter as receiver; invoking it calls pause() on that
 * presenter. Its reflection metadata reports the name showPausedIdle and a no-argument, void
 * signature.
 */
package app.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ShowPausedIdleFunction extends FunctionReference
        implements Function0 {
    @Override public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        ((VodPlayerPresenter) this.receiver).pause();
    }

    public ShowPausedIdleFunction(VodPlayerPresenter presenter) {
        // Arity 0; the presenter becomes the receiver.
        super(0, presenter);
    }

    @Override
    public final String getName() {
        return "showPausedIdle";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showPausedIdle()V";
    }
}
