/*
 * Bound Kotlin function reference with no arguments. invoke calls notifyResult on the
 * PinEntryFragment passed to the constructor and returns Unit.INSTANCE. getName, getOwner and
 * getSignature report the reference's metadata for Kotlin reflection and for comparing references.
 */
package app.pin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ViewModelSuccessAction extends FunctionReference implements Function0 {
    @Override
    public Unit invoke() {
        invokeFunction();
        return Unit.INSTANCE;
    }

    /**
     * The receiver is stored as Object by FunctionReference, so it is cast back before the call.
     */
    public final void invokeFunction() {
        ((PinEntryFragment) receiver).notifyResult();
    }

    public ViewModelSuccessAction(PinEntryFragment viewModel) {
        // Arity 0; the fragment becomes the bound receiver.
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
