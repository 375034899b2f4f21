/*
 * Wraps CreateProfileStepFragment.onOptionSelected as a Kotlin Function1. An OptionAdapter can
 * then report the chosen SimpleOption back to the fragment that built the list.
 */
package app.profile.step;

import app.ui.options.SimpleOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ProfileOptionSelectedRef extends FunctionReference implements Function1 {
    /**
     * Arity 1 matches invoke. The fragment is stored as the receiver and is cast back on every
     * selection.
     */
    public ProfileOptionSelectedRef(CreateProfileStepFragment createProfileStepFragment) {
        super(1, createProfileStepFragment);
    }

    @Override
    public final String getName() {
        return "onOptionSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CreateProfileStepFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOptionSelected(Lcom/ralrevex/horizongo/core/adapter/selector/SimpleOption;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // A non-SimpleOption argument throws ClassCastException. The fragment method returns
        // nothing, so Unit is returned.
        onOptionSelected((SimpleOption) p1);
        return Unit.INSTANCE;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        ((CreateProfileStepFragment) this.receiver).onOptionSelected(simpleOption);
    }
}
