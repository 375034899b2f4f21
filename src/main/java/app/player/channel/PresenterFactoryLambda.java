/*
 * Zero-argument factory that builds a new HardZapPanel on every call from the overlay's context,
 * with the overlay itself as the panel's second argument.
 */
package app.player.channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenterFactoryLambda extends Lambda<HardZapPanel> implements Function0<HardZapPanel> {

	public PresenterFactoryLambda(LinearPlayerOverlay parent) {
		super(0);
		this.parent = parent;
	}

	public final LinearPlayerOverlay parent;

	@Override public final HardZapPanel invoke() {
		return new HardZapPanel(LinearPlayerOverlay.getContext(parent), parent);
	}

}
