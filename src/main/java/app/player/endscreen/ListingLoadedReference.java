/*
 * Kotlin bound function reference on a VodPlayerFragment; invoking it with a Listing calls the
 * fragment's loadListing and returns Unit.INSTANCE. Its reflection metadata reports the name
 * onListingLoaded with a single object parameter.
 */
package app.player.endscreen;

import app.drm.status.Listing;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ListingLoadedReference extends FunctionReference implements Function1 {
    public final void onListingLoaded(Listing listing) {
        ((VodPlayerFragment) this.receiver).loadListing(listing);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        // A non-Listing argument fails the cast with ClassCastException.
        onListingLoaded((Listing) obj);
        return Unit.INSTANCE;
    }

    public ListingLoadedReference(VodPlayerFragment vodPlayerFragment) {
        // Stores the fragment as this.receiver and records arity 1.
        super(1, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onListingLoaded";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for one object parameter and a void return.
        return "onListingLoaded(Lcom/ralrevex/horizongo/core/model/listing/Listing;)V";
    }
}
