/*
 * Bound Kotlin function reference with no arguments. invoke runs notifyResult on the
 * PinEntryFragment given to the constructor and returns Unit.INSTANCE. The name, owner and
 * signature overrides give Kotlin reflection and reference comparison the metadata they read.
 */
package app.pin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ViewModelSuccessCallback extends FunctionReference implements Function0 {

    @Override
    public Unit invoke() {
        invokeFunction();
        return Unit.INSTANCE;
    }

    /**
     * FunctionReference keeps the receiver as Object, so it is cast to PinEntryFragment here.
     */
    public final void invokeFunction() {
        ((PinEntryFragment) receiver).notifyResult();
    }

    public ViewModelSuccessCallback(PinEntryFragment viewModel) {
        // Arity 0, binding the fragment as receiver.
        super(0, viewModel);
    }

    @Override
    public final String getName() {
        return "viewModelSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PinEntryFragment.class);
    }

    @Override
    public final String getSignature() {
        return "viewModelSuccess()V";
    }
}
