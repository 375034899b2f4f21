/*
 * Bound Kotlin function reference for openDescription on a DetailActivity. invoke casts the
 * argument to String, passes it with the captured activity to DetailActivity.forwardDescription,
 * and returns Unit. It reports the same name, owner and signature as OpenDescriptionRef, so both
 * describe the same function.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DescriptionRef
        extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object text) {
        // A non-String argument throws ClassCastException; null passes the cast and is forwarded.
        callOpenDescription(((String) text));
        return Unit.INSTANCE;
    }

    public final void callOpenDescription(String text) {
        DetailActivity.forwardDescription((DetailActivity) receiver, text);
    }

    // activity::openDescription
    public DescriptionRef(DetailActivity detailActivity) {
        super(1, detailActivity);
    }

    @Override
    public final String getName() {
        return "openDescription";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        return "openDescription(Ljava/lang/String;)V";
    }
}
