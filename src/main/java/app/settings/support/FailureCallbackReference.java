/*
 * Function reference bound to an AccountSyncViewModel. invoke casts its argument to Throwable,
 * passes it to reportError on that receiver and returns Unit. getName, getOwner and getSignature
 * only provide reflection metadata, which describes a one-argument function handleFailure on
 * AccountSyncViewModel that takes a Throwable and returns void.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FailureCallbackReference extends FunctionReference implements Function1 {
    public FailureCallbackReference(AccountSyncViewModel accountSyncViewModel) {
        super(1, accountSyncViewModel);
    }

    @Override
    public final String getName() {
        return "handleFailure";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AccountSyncViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "handleFailure(Ljava/lang/Throwable;)V";
    }

    public final void onError(Throwable error) {
        ((AccountSyncViewModel) this.receiver).reportError(error);
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
