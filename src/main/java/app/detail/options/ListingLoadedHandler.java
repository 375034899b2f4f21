/*
 * Handles the zipped listing-and-entitlement result of loadListing. It stores the listing, sets
 * playable from the entitlement and the stored preferences, and fills the header presenter. With
 * loaded true it continues to loadRecordingStatus; otherwise it turns editing off, deselects the
 * header and rebuilds the options.
 */
package app.detail.options;

import android.content.Context;

import app.channels.lastwatched.ChannelDetailsViewModel;
import app.drm.status.Listing;
import app.entitlement.EntitledInfo;
import app.rules.PurchaseRules;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListingLoadedHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void onListingLoaded(Pair<Listing, EntitledInfo> result) {
        Listing listing = result.component1();
        EntitledInfo entitlement = result.component2();
        this.fragment.setListing(listing);
        this.fragment.setPlayable(PurchaseRules.INSTANCE.isReplayAvailable(entitlement, this.fragment.getPreferences()));
        ChannelDetailsViewModel presenter = DetailOptionsFragment.presenterOf(this.fragment);
        Context context = this.fragment.getContext();
        // A detached fragment has no context, and this throws.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        presenter.populateFrom(context, listing);
        if (this.fragment.isLoaded()) {
            DetailOptionsFragment.loadRecordingStatusOf(this.fragment);
            return;
        }
        // With editable false, the loading indicator then follows only the busy flag.
        this.fragment.setEditable(false);
        DetailOptionsFragment.viewModelOf(this.fragment).setLoading(this.fragment.isEditable() || this.fragment.getDetailViewModel().getBusy().get());
        DetailOptionsFragment.bindingOf(this.fragment).setSelectedState(false);
        this.fragment.updateItems();
    }

    @Override
    public Object invoke(Object p1) {
        onListingLoaded((Pair) p1);
        return Unit.INSTANCE;
    }

    public ListingLoadedHandler(DetailOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
