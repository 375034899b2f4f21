/*
 * Bound function reference exposing a NumericInputPresenter's channel-number handler as a
 * one-argument Kotlin function; invoking it unboxes the number and forwards it through the
 * presenter's static forwardNumber.
 */
package app.player.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ZapToChannelReference extends FunctionReference implements Function1 {

	@Override public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(NumericInputPresenter.class);
	}

	@Override public final String getName() {
		return "performZapToChannel";
	}

	@Override public final String getSignature() {
		return "performZapToChannel(I)V";
	}

	public ZapToChannelReference(NumericInputPresenter receiver) {
		super(1, receiver);
	}

	public final void performZapToChannel2(int channelNumber) {
		NumericInputPresenter.forwardNumber((NumericInputPresenter) receiver, channelNumber);
	}

	/**
	 * Any Number is accepted and truncated by intValue, so 12.7 becomes 12.
	 */
	@Override public Object invoke(Object channelNumber) {
		performZapToChannel2(((Number) channelNumber).intValue());
		return Unit.INSTANCE;
	}

}
