/*
 * Callback run with an overlay visibility listener that ignores its argument and simply hides the
 * owning overlay.
 */
package app.player.channel;

import app.breadcrumb.OverlayVisibilityListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OverlayDismissLambda extends Lambda<Unit> implements Function1<OverlayVisibilityListener, Unit> {

	public OverlayDismissLambda(LinearPlayerOverlay owner) {
		super(1);
		owner_ = owner;
	}

	public final LinearPlayerOverlay owner_;

	public final void onOverlayDismissed(OverlayVisibilityListener listener) {
		owner_.hide();
	}

	/**
	 * Returns Unit so it fits Function1; the listener is passed through but never read.
	 */
	@Override public Unit invoke(OverlayVisibilityListener listener) {
		onOverlayDismissed(listener);
		return Unit.INSTANCE;
	}

}
