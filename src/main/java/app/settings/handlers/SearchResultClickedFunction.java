/*
 * Bound function reference that passes a clicked search result to
 * SearchActivity.onSearchResultClicked on the bound search activity. It takes the same
 * ChannelFilterItem type as the listing and vod click references but calls a different activity
 * method. Its name and JVM descriptor, returned for reflection, tell it apart from those
 * references.
 */
package app.settings.handlers;

import app.channels.list.ChannelFilterItem;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SearchResultClickedFunction extends FunctionReference implements Function1 {
    public final void onSearchResultClicked(ChannelFilterItem poster) {
        SearchActivity.onSearchResultClicked((SearchActivity) receiver, poster);
    }

    @Override
    public Object invoke(Object p1) {
        onSearchResultClicked((ChannelFilterItem) p1);
        return Unit.INSTANCE;
    }

    public SearchResultClickedFunction(SearchActivity activity) {
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onSearchResultClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onSearchResultClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/SearchPosterViewModel;)V";
    }
}
