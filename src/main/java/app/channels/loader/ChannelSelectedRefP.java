/*
 * Wraps a ChannelLanesPresenter.SelectionListener so that invoking this Function1 with a
 * FrequencyChannel calls the listener's onChannelSelected with that channel.
 */
package app.channels.loader;

import app.detail.actions.ChannelLanesPresenter;
import app.frequency.model.FrequencyChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelSelectedRefP extends FunctionReference implements Function1 {
    public ChannelSelectedRefP(ChannelLanesPresenter.SelectionListener listener) {
        // The listener is kept as the bound receiver; a null listener causes a
        // NullPointerException, but only when invoke runs.
        super(1, listener);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit after forwarding; a wrong argument type fails at the cast.
        invokeChannelSelected((FrequencyChannel) obj);
        return Unit.INSTANCE;
    }

    public final void invokeChannelSelected(FrequencyChannel frequencyChannel) {
        ((ChannelLanesPresenter.SelectionListener) this.receiver).onChannelSelected(frequencyChannel);
    }

    @Override
    public final String getName() {
        // Reflection metadata, not used by invoke.
        return "onChannelSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.SelectionListener.class);
    }

    @Override
    public final String getSignature() {
        return "onChannelSelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyChannel;)V";
    }
}
