package app.browse;

import app.channels.list.ChannelFilterItem;
import i.Unit;
import i.f.a.Function1;
import i.f.b.FunctionReference;
import i.f.b.Reflection;
import i.i.KDeclarationContainer;

/**
 * Function reference bound to the navigator passed in. getName, getOwner and getSignature describe
 * the referenced function for reflection.
 */
public final class SearchPosterClickFunction extends FunctionReference implements Function1 {
    public SearchPosterClickFunction(Navigator navigator) {
        super(1, navigator);
    }

    @Override
    public final String getName() {
        return "onSearchPosterClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(Navigator.class);
    }

    @Override
    public final String getSignature() {
        return "onSearchPosterClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/SearchPosterViewModel;)V";
    }

    public final void onSearchPosterClicked(ChannelFilterItem item) {
        Navigator.onSearchPosterClicked((Navigator) this.receiver, item);
    }

    /**
     * The argument must be a ChannelFilterItem, otherwise the cast throws. Always returns Unit.
     */
    @Override
    public Object invoke(Object data) {
        onSearchPosterClicked((ChannelFilterItem) data);
        return Unit.INSTANCE;
    }
}
