/*
 * Wraps a DetailActivity as a one-argument Kotlin function reference that forwards a listing id to
 * DetailActivity.forwardListing on that activity. getName, getOwner and getSignature describe the
 * referenced member for Kotlin reflection, and the untyped invoke casts to String and returns
 * Unit.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class EpisodeFocusFunction extends FunctionReference implements Function1 {
    public EpisodeFocusFunction(DetailActivity receiver) {
        // The activity becomes the bound receiver, which invoke casts back to DetailActivity on
        // each call.
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onListingEpisodeFocus";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onListingEpisodeFocus(Ljava/lang/String;)V";
    }

    public final void invoke(String listingId) {
        DetailActivity.forwardListing((DetailActivity) this.receiver, listingId);
    }

    @Override
    public Object invoke(Object listingId) {
        invoke((String) listingId);
        return Unit.INSTANCE;
    }
}
