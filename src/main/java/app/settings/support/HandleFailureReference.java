/*
 * Function reference bound to an AccountSyncViewModel. invoke casts its argument to Throwable,
 * forwards it to reportError on that receiver and returns Unit. The getName, getOwner and
 * getSignature overrides only report reflection metadata: a function handleFailure declared on
 * AccountSyncViewModel that takes one Throwable and returns void.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class HandleFailureReference extends FunctionReference implements Function1 {
    public HandleFailureReference(AccountSyncViewModel accountSyncViewModel) {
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
        // If the argument is not a Throwable, this cast throws ClassCastException before
        // reportError runs.
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
