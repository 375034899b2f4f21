/*
 * Animation listener for the bottom panel's slide-out; when the animation ends, it passes the
 * overlay's current listener to its onHideCallback.
 */
package app.player.decoration.overlay;

import android.view.animation.Animation;

public final class BottomSlideOutEndListener implements Animation.AnimationListener {
    public BottomSlideOutEndListener(BottomSlideOverlay bottomSlideOverlay) {
        this.owner = bottomSlideOverlay;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is null if show was never called; the callback receives it as is.
        BottomSlideOverlay.getOnHideCallback(owner).invoke(BottomSlideOverlay.getCurrentListener(owner));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public final BottomSlideOverlay owner;
}
