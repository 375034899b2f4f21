/*
 * Bound Kotlin function reference for openDescription on a DetailActivity, matching DescriptionRef
 * in name, owner and signature. invoke casts its argument to String, forwards it with the captured
 * activity to DetailActivity.forwardDescription, and returns Unit.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OpenDescriptionRef
        extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object description) {
        // Function1 callers pass Object, so a non-String value throws ClassCastException, while
        // null passes the cast and reaches forwardDescription.
        callOpenDescription(((String) description));
        return Unit.INSTANCE;
    }

    public final void callOpenDescription(String description) {
        DetailActivity.forwardDescription((DetailActivity) receiver, description);
    }

    // activity::openDescription
    public OpenDescriptionRef(DetailActivity detailActivity) {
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
