/*
 * Zero-argument factory that builds a NumericInputPresenter from the overlay's context and
 * lifecycle owner, with the overlay itself passed as the third argument.
 */
package app.player.channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelFactoryLambda extends Lambda<NumericInputPresenter> implements Function0<NumericInputPresenter> {

	public ChannelFactoryLambda(LinearPlayerOverlay parent) {
		super(0);
		parent_ = parent;
	}

	public final LinearPlayerOverlay parent_;

	/**
	 * Each call creates a new presenter; nothing is cached here.
	 */
	@Override public final NumericInputPresenter invoke() {
		return new NumericInputPresenter(
			LinearPlayerOverlay.getContext(parent_),
			LinearPlayerOverlay.getLifecycleOwner(parent_),
			parent_
		);
	}

}
