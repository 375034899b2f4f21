/*
 * Kotlin function reference bound to a Navigator. Invoke casts its argument to a ChannelFilterItem
 * and calls Navigator.onSearchPosterClicked with the bound navigator as receiver, then returns
 * Unit. getName, getOwner and getSignature supply the reflective description Kotlin uses for such
 * a reference.
 */
package app.browse;

import app.channels.list.ChannelFilterItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SearchPosterClickFunction extends FunctionReference implements Function1 {
    public SearchPosterClickFunction(Navigator navigator) {
        // Arity 1, and the navigator becomes the bound receiver that onSearchPosterClicked reads
        // back.
        super(1, navigator);
    }

    @Override
    public final String getName() {
        return "onSearchPosterClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Navigator.class);
    }

    @Override
    public final String getSignature() {
        return "onSearchPosterClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/SearchPosterViewModel;)V";
    }

    public final void onSearchPosterClicked(ChannelFilterItem item) {
        Navigator.onSearchPosterClicked((Navigator) this.receiver, item);
    }

    @Override
    public Object invoke(Object data) {
        onSearchPosterClicked((ChannelFilterItem) data);
        return Unit.INSTANCE;
    }
}
