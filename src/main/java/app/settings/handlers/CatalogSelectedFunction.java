/*
 * Bound function reference that forwards a selected catalog number to
 * SearchActivity.onCatalogSelected on the bound search activity. The name, owner and "(I)V"
 * descriptor given for reflection describe a member that takes one int and returns nothing.
 */
package app.settings.handlers;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CatalogSelectedFunction extends FunctionReference implements Function1 {
    public final void onCatalogSelected(int catalog) {
        SearchActivity.onCatalogSelected((SearchActivity) receiver, catalog);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument arrives boxed; a null value throws NullPointerException at intValue.
        onCatalogSelected(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public CatalogSelectedFunction(SearchActivity activity) {
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onCatalogSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onCatalogSelected(I)V";
    }
}
