/*
 * Kotlin function reference to the activity's onStepsLoaded, bound to one activity instance as its
 * receiver. Invoking it passes the loaded step list on to the activity's static notifyStepsLoaded.
 */
package app.onboarding;

import app.onboarding.model.OnboardingStep;

import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public final class StepsLoadedReference extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        handleStepsLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public StepsLoadedReference(OnboardingFlowActivity receiver) {
        // Records arity 1 and stores the activity as the bound receiver that handleStepsLoaded
        // later casts back.
        super(1, receiver);
    }

    /**
     * Name, owner and signature describe the referenced member for Kotlin reflection and for
     * comparing references; they must agree with an onStepsLoaded that takes a List and returns
     * void.
     */
    @Override
    public final String getName() {
        return "onStepsLoaded";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(OnboardingFlowActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onStepsLoaded(Ljava/util/List;)V";
    }

    public final void handleStepsLoaded(List<OnboardingStep> p1) {
        // The cast back to the activity holds because the constructor only accepts that activity
        // type as receiver.
        OnboardingFlowActivity.notifyStepsLoaded((OnboardingFlowActivity) receiver, p1);
    }
}
