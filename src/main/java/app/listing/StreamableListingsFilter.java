/*
 * A function reference bound to one ListingRepository. When invoked it runs
 * ListingRepository.filterOrionDash on that repository and a feed. getName, getOwner and
 * getSignature report the function as filterStreamableListings on ListingRepository.
 */
package app.listing;

import app.drm.status.ListingFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StreamableListingsFilter extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object feed) {
        // Both casts are unchecked at compile time. An argument that is not a ListingFeed throws
        // ClassCastException here.
        return ListingRepository.filterOrionDash((ListingRepository) this.receiver, (ListingFeed) feed);
    }

    public StreamableListingsFilter(ListingRepository receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "filterStreamableListings";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ListingRepository.class);
    }

    @Override
    public final String getSignature() {
        return "filterStreamableListings(Lcom/ralrevex/horizongo/core/model/listing/ListingFeed;)Lcom/ralrevex/horizongo/core/model/listing/ListingFeed;";
    }
}
