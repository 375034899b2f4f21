/*
 * Zero-argument callback that releases the captured ChannelStripView through its static
 * releasePresenter helper and returns Unit, so it can be handed to Kotlin code expecting a
 * Function0.
 */
package app.player.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleasePresenterLambda extends Lambda implements Function0 {

	public ReleasePresenterLambda(ChannelStripView presenter) {
		super(0);
		presenter_ = presenter;
	}

	public final ChannelStripView presenter_;

	public final void release() {
		ChannelStripView.releasePresenter(presenter_);
	}

	@Override public Object invoke() {
		release();
		return Unit.INSTANCE;
	}

}
