/*
 * Wraps CreateProfileConfirmFragment.onOptionSelected as a one-argument function that
 * OptionAdapter calls. The fragment passed to the constructor becomes the receiver of every call.
 * getName, getOwner and getSignature describe the target method for Kotlin reflection.
 */
package app.profile.step;

import app.ui.options.SimpleOption;

public final class CreateProfileStepOptionFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    @Override
    public final String getName() {
        return "onOptionSelected";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateProfileConfirmFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOptionSelected(Lcom/ralrevex/horizongo/core/adapter/selector/SimpleOption;)V";
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        ((CreateProfileConfirmFragment) this.receiver).onOptionSelected(simpleOption);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a SimpleOption fails this cast with a ClassCastException. Unit
        // is returned to satisfy Function1.
        onOptionSelected((SimpleOption) obj);
        return kotlin.Unit.INSTANCE;
    }

    public CreateProfileStepOptionFunction(CreateProfileConfirmFragment createProfileConfirmFragment) {
        super(1, createProfileConfirmFragment);
    }
}
