/*
 * Slide-out end listener for the top overlay that only sets its container GONE; it neither
 * notifies the overlay's listener nor reports analytics.
 */
package app.player.decoration.overlay;

import android.view.View;
import android.view.animation.Animation;

public final class TopSlideOutEndListener implements Animation.AnimationListener {
    public TopSlideOutEndListener(TopSlideOverlay topSlideOverlay) {
        this.owner = topSlideOverlay;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After this, TopSlideOverlay.slideOut skips the container until slideIn makes it visible
        // again.
        TopSlideOverlay.getContainer(owner).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public final TopSlideOverlay owner;
}
