/*
 * One-argument callback for a failed channel request: it logs the throwable, then forwards it to
 * the panel's navigator under the label "Channels request".
 */
package app.player.channel;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorLambda extends Lambda implements Function1 {

	public ChannelsErrorLambda(HardZapPanel presenter) {
		super(1);
		presenter_ = presenter;
	}

	public final HardZapPanel presenter_;

	public final void onChannelsError(Throwable error) {
		LogFacade.error(error);
		presenter_.getNavigator().sendError("Channels request", error);
	}

	/**
	 * The argument must be a Throwable, or the cast fails.
	 */
	@Override public Object invoke(Object error) {
		onChannelsError((Throwable) error);
		return Unit.INSTANCE;
	}

}
