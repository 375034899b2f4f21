/*
 * Finishes a slide-out: when the player bar's animation ends, calls onShow with the controller's
 * container on the player and on the now-playing view. It then sets the state to STATE_HIDDEN.
 */
package app.player.nowplaying;

import android.view.animation.Animation;

public final class OverlayHiddenListener implements Animation.AnimationListener {
  public final OverlayController overlay;

  public OverlayHiddenListener(OverlayController overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    overlay.getPlayerHost().getPlayer().onShow(OverlayController.getContainer(overlay));
    overlay.getControls().onShow(OverlayController.getContainer(overlay));
    OverlayController.setState(overlay, OverlayController.STATE_HIDDEN);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
