/*
 * Bound function reference that hands a clicked search result item to
 * SearchActivity.onFrequencyResultClicked on the bound search activity. The constructor binds that
 * activity as the receiver. The reflection methods return the member name, owning class and
 * descriptor, which FunctionReference compares, along with the receiver, when testing two
 * references for equality.
 */
package app.settings.handlers;

import app.catalog.search.SearchResultItem;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyResultClickedFunction extends FunctionReference implements Function1 {
    public final void onFrequencyResultClicked(SearchResultItem item) {
        SearchActivity.onFrequencyResultClicked((SearchActivity) receiver, item);
    }

    @Override
    public Object invoke(Object p1) {
        onFrequencyResultClicked((SearchResultItem) p1);
        return Unit.INSTANCE;
    }

    public FrequencyResultClickedFunction(SearchActivity activity) {
        // Arity 1 matches Function1, and the activity is the receiver cast in
        // onFrequencyResultClicked.
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onFrequencyResultClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onFrequencyResultClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/search/SearchWebFeedItemModel;)V";
    }
}
