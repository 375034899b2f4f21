/*
 * One-argument function reference bound to a LaneListener. It is handed to SimpleItemAdapter in
 * category lanes. Invoking it with a FrequencyCategory calls onCategorySelected on the listener.
 * The owner, name and signature overrides describe that listener method to Kotlin's reflection.
 */
package app.detail.actions;

import app.frequency.model.FrequencyCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OnCategorySelectedRef extends FunctionReference implements Function1 {
    public OnCategorySelectedRef(ChannelLanesPresenter.LaneListener laneListener) {
        // Arity 1 matches Function1. The listener passed here is the one that dispatchCategory
        // later receives through the receiver field.
        super(1,laneListener);
    }

    public final void dispatchCategory(FrequencyCategory it) {
        ((ChannelLanesPresenter.LaneListener)this.receiver).onCategorySelected(it);
    }


    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
    }

    @Override
    public final String getName() {
        return "onCategorySelected";
    }

    @Override
    public final String getSignature() {
        return "onCategorySelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyCategory;)V";
    }

    @Override
    public Object invoke(Object category) {
        // The raw argument is cast to FrequencyCategory, so an item of another type fails with a
        // ClassCastException instead of reaching the listener.
        dispatchCategory(((FrequencyCategory) category));
        return Unit.INSTANCE;
    }
}
