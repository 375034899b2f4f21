/*
 * Binds LaneListener.onChannelSelected to one listener as a one-argument Kotlin function. Channel
 * list lanes use it as their pick callback. invoke casts its argument to FrequencyChannel and
 * forwards it. The name, owner and signature methods identify onChannelSelected for Kotlin
 * reflection and for equality between references.
 */
package app.detail.actions;

import app.frequency.model.FrequencyChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelListSelectedRef extends FunctionReference implements Function1 {
    /**
     * The receiver is the listener given to the constructor; it is cast back to LaneListener on
     * every call.
     */
    public final void dispatchChannelSelected(FrequencyChannel frequencyChannel) {
        ((ChannelLanesPresenter.LaneListener) this.receiver).onChannelSelected(frequencyChannel);
    }

    @Override
    public Object invoke(Object p1) {
        dispatchChannelSelected((FrequencyChannel) p1);
        return Unit.INSTANCE;
    }

    public ChannelListSelectedRef(ChannelLanesPresenter.LaneListener laneListener) {
        // Arity 1, with the listener stored as the bound receiver.
        super(1, laneListener);
    }

    @Override
    public final String getName() {
        return "onChannelSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
    }

    @Override
    public final String getSignature() {
        return "onChannelSelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyChannel;)V";
    }
}
