/*
 * Animator listener that calls resetAnimation on the held channel strip container when an
 * animation ends or is cancelled. Start and repeat events are ignored.
 */
package app.player.view;

import android.animation.Animator;

import com.ralrevex.horizongo.core.view.player.ChannelStripContainerView;

public final class ChannelStripAnimationListener implements Animator.AnimatorListener {

	public final ChannelStripContainerView channelStrip;

	public ChannelStripAnimationListener(ChannelStripContainerView channelStrip) {
		this.channelStrip = channelStrip;
	}

	/**
	 * Cancel and end both reset, so the reset runs whichever way the animation stops.
	 */
	@Override
	public void onAnimationCancel(Animator animation) {
		channelStrip.resetAnimation();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		channelStrip.resetAnimation();
	}
}
