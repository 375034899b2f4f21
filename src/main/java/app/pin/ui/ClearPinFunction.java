/*
 * Bound Kotlin function reference to clearPin on a PinEntryFragment. invoke calls clearPin on the
 * receiver given to the constructor and returns Unit.INSTANCE. getName, getOwner and getSignature
 * supply the metadata used by Kotlin reflection and when references are compared.
 */
package app.pin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ClearPinFunction extends FunctionReference implements Function0 {

    @Override
    public Unit invoke() {
        invokeFunction();
        return Unit.INSTANCE;
    }

    public final void invokeFunction() {
        ((PinEntryFragment) receiver).clearPin();
    }

    public ClearPinFunction(PinEntryFragment viewModel) {
        // Arity 0, with the fragment stored as the bound receiver that invokeFunction casts back.
        super(0, viewModel);
    }

    @Override
    public final String getName() {
        return "clearPin";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PinEntryFragment.class);
    }

    @Override
    public final String getSignature() {
        return "clearPin()V";
    }
}
