package app.detail.actions;

import app.frequency.model.FrequencyChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound reference to LaneListener.onChannelPlay, not onChannelSelected. Special channel
 * lanes use it as their selection callback.
 */
public final class SpecialChannelSelectedRef extends FunctionReference implements Function1 {
    public final void dispatchSpecialChannelSelected(FrequencyChannel frequencyChannel) {
        ((ChannelLanesPresenter.LaneListener) this.receiver).onChannelPlay(frequencyChannel);
    }

    @Override
    public Object invoke(Object p1) {
        dispatchSpecialChannelSelected((FrequencyChannel) p1);
        return Unit.INSTANCE;
    }

    public SpecialChannelSelectedRef(ChannelLanesPresenter.LaneListener laneListener) {
        // Arity is 1. The listener is held as receiver and gets every selection from the adapter
        // keeping this reference.
        super(1, laneListener);
    }

    @Override
    public final String getName() {
        // Name, owner and signature feed Kotlin reflection and reference equality, so they must
        // match onChannelPlay.
        return "onChannelPlay";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
    }

    @Override
    public final String getSignature() {
        return "onChannelPlay(Lapp/frequency/model/FrequencyChannel;)V";
    }
}
