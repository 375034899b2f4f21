/*
 * A function reference bound to a LiveTvFragment that opens a listing's detail. invoke casts its
 * single argument to Listing and passes it to LiveTvFragment.access$openDetail, with the held
 * fragment as receiver. getName, getOwner and getSignature describe the referenced member to
 * Kotlin reflection.
 */
package app.livetv.grid;

import app.drm.status.Listing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OpenListingDetailReference extends FunctionReference implements Function1 {

    public OpenListingDetailReference(LiveTvFragment liveTvFragment) {
        // Arity 1. The fragment is stored as the bound receiver, which openListingDetail casts
        // back.
        super(1, liveTvFragment);
    }

    @Override
    public final String getName() {
        return "openListingDetail";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LiveTvFragment.class);
    }

    @Override
    public final String getSignature() {
        return "openListingDetail(Lcom/ralrevex/horizongo/core/model/listing/Listing;)V";
    }

    public final void openListingDetail(Listing listing) {
        LiveTvFragment.access$openDetail((LiveTvFragment) receiver, listing);
    }

    @Override
    public Object invoke(Object listing) {
        this.openListingDetail((Listing) listing);
        return Unit.INSTANCE;
    }
}
