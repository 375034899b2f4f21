/*
 * Function-reference wrapper that routes a failure to the presenter's onFailure handler. getName,
 * getOwner and getSignature give Kotlin reflection the target's name, class and JVM signature.
 * invoke casts its argument to Throwable and calls the presenter's static handleError on the bound
 * receiver.
 */
package app.onboarding3;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class FailureHandlerRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public FailureHandlerRef(OnboardingPresenter presenter) {
        super(1, presenter);
    }

    @Override
    public final String getName() {
        return "onFailure";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(OnboardingPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "onFailure(Ljava/lang/Throwable;)V";
    }

    public final void handleFailure(Throwable p1) {
        OnboardingPresenter.handleError((OnboardingPresenter)receiver, p1);
    }

    @Override
    public Object invoke(Object result) {
        this.handleFailure((Throwable)result);
        return Unit.INSTANCE;
    }
}
