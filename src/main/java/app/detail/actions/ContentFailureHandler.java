/*
 * Wraps a FrequencyPresenter as a one-argument function reference so that a failed content
 * request's Throwable reaches FrequencyPresenter.forwardError on that presenter. The getters
 * report the referenced member's name, owner and signature, and only the typed invoke does work.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ContentFailureHandler extends FunctionReference implements Function1 {
    public ContentFailureHandler(FrequencyPresenter frequencyPresenter) {
        // The presenter becomes the bound receiver and the arity of 1 matches the single Throwable
        // argument.
        super(1, frequencyPresenter);
    }

    @Override
    public final String getName() {
        return "handleFailure";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FrequencyPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "handleFailure(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable p1) {
        FrequencyPresenter.forwardError((FrequencyPresenter) this.receiver, p1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast means any value other than a Throwable throws ClassCastException before the
        // presenter is reached.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
