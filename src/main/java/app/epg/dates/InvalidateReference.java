/*
 * Bound reference to invalidate() on one guide view fixed at construction; invoke calls it and
 * returns Unit. Unlike EpgInvalidateAction, it does not look the view up through the fragment's
 * binding, so it keeps acting on the view it was built with.
 */
package app.epg.dates;

import com.elrodor.tvepg.view.EPGView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class InvalidateReference extends FunctionReference implements Function0 {
	public InvalidateReference(EPGView ePGView) {
		super(0, ePGView);
	}

	@Override
	public final String getName() {
		return "invalidate";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(EPGView.class);
	}

	@Override
	public final String getSignature() {
		return "invalidate()V";
	}

	public final void invalidateEpg() {
		((EPGView) this.receiver).invalidate();
	}

	@Override
	public Object invoke() {
		invalidateEpg();
		return Unit.INSTANCE;
	}
}
