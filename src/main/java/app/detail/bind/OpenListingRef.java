/*
 * Bound Kotlin function reference for openListing on a DetailActivity. invoke casts its argument
 * to Listing, forwards it with the captured activity to DetailActivity.forwardListingOpen, and
 * returns Unit. getName, getOwner and getSignature give the metadata that Kotlin reflection and
 * reference equality use.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import app.drm.status.Listing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OpenListingRef
        extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object listing) {
        callOpenListing(((Listing) listing));
        return Unit.INSTANCE;
    }

    public final void callOpenListing(Listing listing) {
        DetailActivity.forwardListingOpen((DetailActivity) receiver, listing);
    }

    // activity::openListing
    public OpenListingRef(DetailActivity detailActivity) {
        // Sets arity 1 and keeps the activity as the bound receiver, which callOpenListing casts
        // back to DetailActivity.
        super(1, detailActivity);
    }

    @Override
    public final String getName() {
        return "openListing";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        return "openListing(Lcom/ralrevex/horizongo/core/model/listing/Listing;)V";
    }
}
