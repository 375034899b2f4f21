/*
 * Bound function reference that forwards a clicked listing item to SearchActivity.onListingClicked
 * on the bound search activity. invoke casts its argument to ChannelFilterItem, so any other type
 * fails with ClassCastException before the activity is reached. The reflection methods give the
 * member's name, owner and JVM descriptor.
 */
package app.settings.handlers;

import app.channels.list.ChannelFilterItem;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ListingClickedFunction extends FunctionReference implements Function1 {
    public final void onListingClicked(ChannelFilterItem poster) {
        SearchActivity.onListingClicked((SearchActivity) receiver, poster);
    }

    @Override
    public Object invoke(Object p1) {
        onListingClicked((ChannelFilterItem) p1);
        return Unit.INSTANCE;
    }

    public ListingClickedFunction(SearchActivity activity) {
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onListingClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onListingClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/SearchPosterViewModel;)V";
    }
}
