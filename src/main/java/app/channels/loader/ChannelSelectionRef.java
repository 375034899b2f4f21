/*
 * Exposes a lane listener's onChannelSelected as a one-argument Kotlin function bound to that
 * listener. The name, owner and signature describe the referenced member, which Kotlin uses with
 * the bound receiver to describe and compare references. invoke casts its argument to
 * FrequencyChannel and forwards it.
 */
package app.channels.loader;

import app.detail.actions.ChannelLanesPresenter;
import app.frequency.model.FrequencyChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelSelectionRef extends FunctionReference implements Function1 {
  public ChannelSelectionRef(ChannelLanesPresenter.LaneListener laneListener) {
    // Arity 1, with the listener kept as the bound receiver that selectChannel calls.
    super(1, laneListener);
  }

  public final String getName() {
    return "onChannelSelected";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
  }

  public final String getSignature() {
    return "onChannelSelected(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyChannel;)V";
  }

  public final void selectChannel(FrequencyChannel channel) {
    ((ChannelLanesPresenter.LaneListener) receiver).onChannelSelected(channel);
  }

  @Override
  public Object invoke(Object obj) {
    selectChannel((FrequencyChannel) obj);
    return Unit.INSTANCE;
  }
}
