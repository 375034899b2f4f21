/*
 * Runs a five-state overlay over one container: the player's control bar slides in from the bottom
 * while the now-playing view's strip slides in from the top. showMessage calls onHide on both with
 * the container when needed, slides them in and arms a three-second auto-hide. hideOverlay slides
 * them out, and OverlayHiddenListener then calls onShow on both and returns the state to hidden.
 * The state field is written here and, through setState, by the two animation listeners, whose
 * callbacks hang off the player bar's animation. The ad state keeps the player bar in place and
 * turns each auto-hide into a reschedule.
 */
package app.player.nowplaying;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.base2.Drawables;
import app.ui.binding.PlayerControlsBinding;
import app.frequency.video.player.FrequencyPlayerListener;

public final class OverlayController {
  // Overlay states: detached, fully shown, sliding in, sliding out, showing an ad.
  static final int STATE_HIDDEN = 0;
  static final int STATE_SHOWN = 1;
  static final int STATE_SHOWING = 2;
  static final int STATE_HIDING = 3;
  static final int STATE_AD = 4;
  /**
   * Time from the latest scheduleAutoHide call to hideOverlay.
   */
  private static final long AUTO_HIDE_DELAY = 3000L;

  /**
   * Holds one of the STATE_ values and starts at 0, STATE_HIDDEN.
   */
  public int state;
  public final ViewGroup container;
  public final FrequencyPlayerListener playerHost;
  public final NowPlayingView controls;
  /**
   * Carries only the pending OverlayHideTask, so each removeCallbacksAndMessages(null) on it
   * cancels the auto-hide.
   */
  public Handler handler;

  public OverlayController(ViewGroup container, FrequencyPlayerListener playerHost,
      NowPlayingView controls) {
    this.container = container;
    this.playerHost = playerHost;
    this.controls = controls;
    // The no-argument Handler binds to the constructing thread's Looper, so the controller must be
    // built on a thread that has one.
    this.handler = new Handler();
  }

  /**
   * Static accessor used by OverlayHiddenListener to reach the container.
   */
  public static final ViewGroup getContainer(OverlayController overlay) {
    return overlay.container;
  }

  /**
   * Returns true only when it starts a slide-in; while shown or showing it just replaces the
   * subtitle and returns false. From hidden both onHide calls run; from the ad state only the
   * now-playing view's runs; from STATE_HIDING neither runs and the text is not set, so the slide
   * simply turns around.
   */
  public final boolean showMessage(String text) {
    if (state != STATE_SHOWING && state != STATE_SHOWN) {
      PlayerControlsBinding playerControlsPresenter = playerHost.getPlayer().getBinding();
      if (playerControlsPresenter != null) {
        RelativeLayout layoutRoot = playerControlsPresenter.layoutRoot;
        if (layoutRoot != null) {
          // Puts back the normal bar background, replacing the ad drawable set by showAdOverlay.
          layoutRoot.setBackgroundResource(Drawables.player_bottom_overlay);
        }
      }
      // Stops any slide in progress so the new slide-in starts from rest.
      clearAnimations();
      if (state == STATE_HIDDEN || state == STATE_AD) {
        if (state == STATE_HIDDEN) {
          playerHost.getPlayer().onHide(container);
        }
        controls.onHide(container);
        controls.showSubtitle(text);
      }
      // Restarts the three-second timer, so a new message keeps the overlay up three seconds past
      // its arrival.
      scheduleAutoHide();
      // Stays SHOWING until OverlayShownListener sets SHOWN at the end of the 200 ms slide.
      state = STATE_SHOWING;
      animateShow();
      return true;
    }
    controls.showSubtitle(text);
    return false;
  }

  /**
   * Moves the view down by its own height (Y delta 0 to 1.0 relative to self) over 200 ms.
   */
  public final Animation createSlideOutBottomAnimation() {
    TranslateAnimation slideAnimation =
        new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
    slideAnimation.setDuration(200L);
    return slideAnimation;
  }

  public final FrequencyPlayerListener getPlayerHost() {
    return playerHost;
  }

  public final NowPlayingView getControls() {
    return controls;
  }

  /**
   * Same as the bottom slide-out but moves the view up by its own height (Y delta 0 to -1.0).
   */
  public final Animation createSlideOutTopAnimation() {
    TranslateAnimation slideAnimation =
        new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0F);
    slideAnimation.setDuration(200L);
    return slideAnimation;
  }

  /**
   * Returns true only when it starts a slide-out; hidden or hiding is a no-op. In the ad state it
   * only re-arms the auto-hide, so the OverlayHideTask keeps coming back every three seconds
   * without hiding anything.
   */
  public final boolean hideOverlay() {
    if (state != STATE_HIDDEN && state != STATE_HIDING) {
      if (state == STATE_AD) {
        scheduleAutoHide();
        return false;
      }
      // Cancels the pending auto-hide so it cannot fire again during the slide-out.
      handler.removeCallbacksAndMessages(null);
      clearAnimations();
      state = STATE_HIDING;
      animateHide();
      return true;
    }
    return false;
  }

  /**
   * Replaces any pending task, so repeated calls push the hide to three seconds after the latest
   * call.
   */
  public final void scheduleAutoHide() {
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new OverlayHideTask(OverlayController.this), AUTO_HIDE_DELAY);
  }

  /**
   * Slides the now-playing view up and calls its onShow, leaves the player bar in place with the
   * ad background, and enters STATE_AD. Returns false with no change if already there. A pending
   * auto-hide is not cancelled; hideOverlay just reschedules it in this state.
   */
  public final boolean showAdOverlay() {
    if (state == STATE_AD) {
      return false;
    }
    Animation slideAnimation = createSlideOutTopAnimation();
    controls.onShow(container);
    ViewDataBinding binding = controls.getBinding();
    if (binding != null) {
      View adContainer = binding.getRoot();
      if (adContainer != null) {
        adContainer.startAnimation(slideAnimation);
      }
    }
    PlayerControlsBinding playerControlsPresenter = playerHost.getPlayer().getBinding();
    if (playerControlsPresenter != null) {
      View playerOverlay = playerControlsPresenter.getRoot();
      if (playerOverlay != null && playerOverlay.getAnimation() != null) {
        // A running slide must not move the state out of AD when it ends.
        playerOverlay.getAnimation().setAnimationListener(null);
        playerOverlay.clearAnimation();
      }
      RelativeLayout layoutRoot = playerControlsPresenter.layoutRoot;
      if (layoutRoot != null) {
        layoutRoot.setBackgroundResource(Drawables.player_bottom_overlay_ad);
      }
    }
    state = STATE_AD;
    return true;
  }

  /**
   * Only the bottom animation carries OverlayHiddenListener, so the switch to hidden follows the
   * player bar's slide. If the player binding or its root is null, no listener fires and the state
   * stays STATE_HIDING.
   */
  public final void animateHide() {
    Animation bottomAnimation = createSlideOutBottomAnimation();
    Animation topAnimation = createSlideOutTopAnimation();
    bottomAnimation.setAnimationListener(new OverlayHiddenListener(OverlayController.this));
    ViewDataBinding playerControlsPresenter = playerHost.getPlayer().getBinding();
    if (playerControlsPresenter != null) {
      View playerOverlay = playerControlsPresenter.getRoot();
      if (playerOverlay != null) {
        playerOverlay.startAnimation(bottomAnimation);
      }
    }
    ViewDataBinding viewDataBinding = controls.getBinding();
    if (viewDataBinding != null) {
      View controlsMessage = viewDataBinding.getRoot();
      if (controlsMessage != null) {
        controlsMessage.startAnimation(topAnimation);
      }
    }
  }

  /**
   * Slides both views back into place from one own-height away (bottom from 1.0, top from -1.0)
   * over 200 ms. OverlayShownListener sits on the bottom one; with no player binding or root the
   * state stays STATE_SHOWING.
   */
  public final void animateShow() {
    TranslateAnimation bottomAnimation =
        new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
    bottomAnimation.setDuration(200L);
    TranslateAnimation topAnimation =
        new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
    topAnimation.setDuration(200L);
    bottomAnimation.setAnimationListener(new OverlayShownListener(OverlayController.this));
    ViewDataBinding playerControlsPresenter = playerHost.getPlayer().getBinding();
    if (playerControlsPresenter != null) {
      View playerOverlay = playerControlsPresenter.getRoot();
      if (playerOverlay != null) {
        playerOverlay.startAnimation(bottomAnimation);
      }
    }
    ViewDataBinding viewDataBinding = controls.getBinding();
    if (viewDataBinding != null) {
      View controlsMessage = viewDataBinding.getRoot();
      if (controlsMessage != null) {
        controlsMessage.startAnimation(topAnimation);
      }
    }
  }

  /**
   * Static setter used by the two animation listeners to move the state.
   */
  public static final void setState(OverlayController overlay, int state) {
    overlay.state = state;
  }

  /**
   * Clears running slides on both views; each view is skipped when its binding or root is null.
   */
  public final void clearAnimations() {
    ViewDataBinding playerControlsPresenter = playerHost.getPlayer().getBinding();
    if (playerControlsPresenter != null) {
      View playerOverlay = playerControlsPresenter.getRoot();
      if (playerOverlay != null) {
        playerOverlay.clearAnimation();
      }
    }
    ViewDataBinding viewDataBinding = controls.getBinding();
    if (viewDataBinding != null) {
      View controlsMessage = viewDataBinding.getRoot();
      if (controlsMessage != null) {
        controlsMessage.clearAnimation();
      }
    }
  }

  /**
   * Text arriving while hidden, hiding or in the ad state is dropped rather than queued.
   */
  public final void updateMessage(String text) {
    if (state == STATE_SHOWING || state == STATE_SHOWN) {
      controls.showSubtitle(text);
    }
  }

  /**
   * Jumps straight to hidden with no slide, making the same onShow calls as OverlayHiddenListener.
   * A pending auto-hide is not cancelled, but hideOverlay returns false in STATE_HIDDEN.
   */
  public final void resetOverlay() {
    clearAnimations();
    state = STATE_HIDDEN;
    playerHost.getPlayer().onShow(container);
    controls.onShow(container);
  }
}
