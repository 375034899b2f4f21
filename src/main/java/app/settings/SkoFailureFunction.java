/*
 * Bound function reference that routes an opt-in screen failure into
 * SkoOptionActivity.reportError, with the bound activity as receiver. The name, owner and JVM
 * descriptor returned for Kotlin reflection identify the referenced member. Together with the
 * receiver, they decide whether two such references are equal.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SkoFailureFunction extends FunctionReference implements Function1 {
    public final void onFailure(Throwable error) {
        SkoOptionActivity.reportError((SkoOptionActivity) receiver, error);
    }

    @Override
    public Object invoke(Object p1) {
        onFailure((Throwable) p1);
        return Unit.INSTANCE;
    }

    public SkoFailureFunction(SkoOptionActivity activity) {
        // Arity 1 matches Function1, and the activity becomes the receiver cast in onFailure.
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onFailure";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SkoOptionActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onFailure(Ljava/lang/Throwable;)V";
    }
}
