/*
 * Kotlin function-reference object bound to a RatingController that sends a Throwable on to
 * handleError; the name, owner and signature overrides describe the referenced method to Kotlin
 * reflection.
 */
package app.rating2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FailureHandlerReference extends FunctionReference implements Function1 {
    public FailureHandlerReference(RatingController controller) {
        // The controller becomes the bound receiver, which handleFailure later casts back to
        // RatingController.
        super(1, controller);
    }

    @Override
    public final String getName() {
        return "handleFailure";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RatingController.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for one Throwable parameter and a void return.
        return "handleFailure(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object arg) {
        handleFailure((Throwable) arg);
        return Unit.INSTANCE;
    }

    public final void handleFailure(Throwable throwable) {
        ((RatingController) receiver).handleError(throwable);
    }
}
