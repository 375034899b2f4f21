/*
 * Marks a slide-in finished by setting STATE_SHOWN when the player bar's show animation ends;
 * after that showMessage only replaces text.
 */
package app.player.nowplaying;

import android.view.animation.Animation;

public final class OverlayShownListener implements Animation.AnimationListener {
  public final OverlayController overlay;

  public OverlayShownListener(OverlayController overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    OverlayController.setState(overlay, OverlayController.STATE_SHOWN);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
