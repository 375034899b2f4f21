/*
 * Bound one-argument function reference that forwards a FrequencyCategory to onCategorySelected on
 * a ChannelLanesPresenter.SelectionListener, adapting that listener method to Function1.
 */
package app.channels.loader;

import app.detail.actions.ChannelLanesPresenter;
import app.frequency.model.FrequencyCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CategorySelectedRef extends FunctionReference implements Function1 {
    public CategorySelectedRef(ChannelLanesPresenter.SelectionListener listener) {
        super(1, listener);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to FrequencyCategory, so any other type throws ClassCastException.
        // A null passes the cast and reaches the listener unchanged.
        invokeCategorySelected((FrequencyCategory) obj);
        return Unit.INSTANCE;
    }

    public final void invokeCategorySelected(FrequencyCategory frequencyCategory) {
        ((ChannelLanesPresenter.SelectionListener) this.receiver).onCategorySelected(frequencyCategory);
    }

    @Override
    public final String getName() {
        // The name, owner and signature describe the referenced method for Kotlin reflection;
        // invoke never reads them.
        return "onCategorySelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.SelectionListener.class);
    }

    @Override
    public final String getSignature() {
        return "onCategorySelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyCategory;)V";
    }
}
