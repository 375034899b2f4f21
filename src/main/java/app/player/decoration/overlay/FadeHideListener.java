/*
 * Fade-out end listener that sets the fade overlay's container GONE, then has it report onShow to
 * its stored listener.
 */
package app.player.decoration.overlay;

import android.view.View;
import android.view.animation.Animation;

public final class FadeHideListener implements Animation.AnimationListener {
    public FadeHideListener(FadeOverlay fadeOverlay) {
        this.owner = fadeOverlay;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE comes first, so a later hide takes the immediate branch instead of fading again.
        FadeOverlay.getContainer(owner).setVisibility(View.GONE);
        FadeOverlay.access$notifyHidden(owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public final FadeOverlay owner;
}
