/*
 * Animation listener that hides the owning overlay when the animation it is attached to finishes;
 * start and repeat events are ignored, so hiding waits for the end.
 */
package app.player.channel;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {

	public AnimationEndListener(LinearPlayerOverlay owner) {
		super();
		owner_ = owner;
	}

	public final LinearPlayerOverlay owner_;

	@Override public void onAnimationStart(Animation animation) {}

	@Override public void onAnimationEnd(Animation animation) {
		owner_.hide();
	}

	@Override public void onAnimationRepeat(Animation animation) {}

}
