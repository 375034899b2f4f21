/*
 * Bound function reference that passes loaded opt-in data, a string value and an opted-out flag,
 * to SkoOptionActivity.configureOptions on the bound activity. getName, getOwner and getSignature
 * describe the referenced member to Kotlin reflection; in the descriptor, Z stands for the boolean
 * parameter.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SkoLoadingCompletedFunction extends FunctionReference implements Function2 {
    public final void onLoadingCompleted(String value, boolean optedOut) {
        SkoOptionActivity.configureOptions((SkoOptionActivity) receiver, value, optedOut);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The flag arrives as a boxed Boolean, and a null value throws NullPointerException when
        // unboxed.
        onLoadingCompleted((String) p1, (Boolean) p2);
        return Unit.INSTANCE;
    }

    public SkoLoadingCompletedFunction(SkoOptionActivity activity) {
        super(2, activity);
    }

    @Override
    public final String getName() {
        return "onLoadingCompleted";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SkoOptionActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onLoadingCompleted(Ljava/lang/String;Z)V";
    }
}
