/*
 * Bound reference to the guide fragment's zapToChannelNumber, with the fragment given to the
 * constructor as receiver; invoke unboxes the Number argument to an int and forwards it through
 * the fragment's static accessor.
 */
package app.epg.dates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ZapReference extends FunctionReference implements Function1 {
	public ZapReference(EpgFragment epgFragment) {
		super(1, epgFragment);
	}

	@Override
	public final String getName() {
		return "zapToChannelNumber";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(EpgFragment.class);
	}

	@Override
	public final String getSignature() {
		return "zapToChannelNumber(I)V";
	}

	public final void zapToChannel(int i) {
		EpgFragment.zapToChannelNumber((EpgFragment) this.receiver, i);
	}

	@Override
	public Object invoke(Object obj) {
		zapToChannel(((Number) obj).intValue());
		return Unit.INSTANCE;
	}
}
