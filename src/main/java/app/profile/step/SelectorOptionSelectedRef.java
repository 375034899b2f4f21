/*
 * Wraps a ProfileStepFragment handler as a Kotlin Function1, so an OptionAdapter can report the
 * chosen SimpleOption back to that fragment.
 */
package app.profile.step;

import app.ui.options.SimpleOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SelectorOptionSelectedRef extends FunctionReference implements Function1 {
    public SelectorOptionSelectedRef(ProfileStepFragment profileStepFragment) {
        // Arity 1 matches invoke. The fragment becomes the receiver cast back on each call.
        super(1, profileStepFragment);
    }

    @Override
    public final String getName() {
        return "onOptionSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProfileStepFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOptionSelected(Lcom/ralrevex/horizongo/core/adapter/selector/SimpleOption;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // A wrong argument type throws ClassCastException. Unit is returned because the handler is
        // void.
        onOptionSelected((SimpleOption) p1);
        return Unit.INSTANCE;
    }

    /**
     * Although reported as onOptionSelected, the call goes to ProfileStepFragment.onItemClick.
     */
    public final void onOptionSelected(SimpleOption simpleOption) {
        ((ProfileStepFragment) this.receiver).onItemClick(simpleOption);
    }
}
