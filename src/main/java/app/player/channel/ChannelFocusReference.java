/*
 * Bound function reference that lets Kotlin code pass a HardZapPanel's channel-focus handler
 * around as a one-argument function; invoking it casts the argument to Channel and selects that
 * item on the bound panel.
 */
package app.player.channel;

import app.guide.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelFocusReference extends FunctionReference implements Function1 {

	@Override public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(HardZapPanel.class);
	}

	@Override public final String getName() {
		return "onChannelFocus";
	}

	@Override public final String getSignature() {
		return "onChannelFocus(Lcom/ralrevex/horizongo/core/model/channel/Channel;)V";
	}

	public ChannelFocusReference(HardZapPanel receiver) {
		super(1, receiver);
	}

	public final void onChannelFocus2(Channel channel) {
		((HardZapPanel) receiver).selectItem(channel);
	}

	/**
	 * An argument that is not a Channel fails with ClassCastException; returning Unit satisfies
	 * the Function1 contract.
	 */
	@Override public Object invoke(Object item) {
		onChannelFocus2((Channel) item);
		return Unit.INSTANCE;
	}

}
