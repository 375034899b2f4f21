/*
 * One-argument function reference bound to a LaneListener. It is passed to AllItemsAdapter so that
 * a clicked FrequencyChannel reaches onChannelSelected on the listener. The owner, name and
 * signature overrides describe that method to Kotlin's reflection.
 */
package app.detail.actions;

import app.frequency.model.FrequencyChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OnChannelSelectedRef extends FunctionReference implements Function1 {
    public OnChannelSelectedRef(ChannelLanesPresenter.LaneListener laneListener) {
        // Arity 1 matches Function1, and the listener is stored as the receiver that
        // dispatchChannel casts back.
        super(1,laneListener);
    }

    public final void dispatchChannel(FrequencyChannel channel) {
        ((ChannelLanesPresenter.LaneListener)this.receiver).onChannelSelected(channel);
    }


    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
    }

    @Override
    public final String getName() {
        return "onChannelSelected";
    }

    @Override
    public final String getSignature() {
        return "onChannelSelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyChannel;)V";
    }

    @Override
    public Object invoke(Object frequencyChannel) {
        // The raw argument is cast to FrequencyChannel, so a value of another type fails with a
        // ClassCastException before the listener is called.
        dispatchChannel(((FrequencyChannel) frequencyChannel));
        return Unit.INSTANCE;
    }
}
