/*
 * Manages the playback control bar: inflates its binding on first attach, wires it to a
 * ProgressController for key selection and seeking, and keeps its time display ticking. onHide
 * adds the bar to a container and schedules updateTime on the TickScheduler under
 * "vod_update_time"; onShow cancels that task and removes the bar. bindPlayback may run before or
 * after the binding exists, and createBinding forwards whatever it stored. Selection of the
 * progress bar flows back through ProgressFocusFunction into the binding's playing flag.
 */
package app.player.nowplaying;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.binding.PlayerControlsBinding;
import app.player.controller.PlayerLiveState;
import app.channels.lastwatched.SubtitleLoader;
import app.breadcrumb.StillWatchingTimeoutListener;
import app.breadcrumb.OverlayVisibilityListener;
import app.ticker.TickScheduler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

import kotlin.Unit;

public final class PlayerControls implements OverlayVisibilityListener {
  /**
   * Built in the constructor with a ProgressFocusFunction on this object, so selection changes
   * call onProgressFocusChanged.
   */
  public final ProgressController progressController;
  public final TickScheduler scheduler;
  public final SubtitleLoader scrubListener;
  /**
   * Null until the first createBinding, then reused across every hide and show cycle.
   */
  public PlayerControlsBinding binding;
  /**
   * Set by bindPlayback together with the two callbacks below; null before that, and each use
   * checks for null.
   */
  public PlayerLiveState playback;
  public kotlin.jvm.functions.Function0<Unit> onTimeUpdate;
  public kotlin.jvm.functions.Function2<? super Long, ? super Boolean, Unit> onProgressChanged;

  public PlayerControls(TickScheduler scheduler, StillWatchingTimeoutListener interactionListener,
      boolean allowDelayedSeek, SubtitleLoader scrubListener) {
    this.scheduler = scheduler;
    this.scrubListener = scrubListener;
    this.progressController = new ProgressController(interactionListener, allowDelayedSeek,
        new ProgressFocusFunction(this));
  }

  /**
   * Static bridge called by ProgressFocusFunction.
   */
  public static final void applyProgressFocus(PlayerControls controls, boolean hasFocus) {
    controls.onProgressFocusChanged(hasFocus);
  }

  /**
   * Reuses an existing binding, so the same root view is added again; onShow must have removed it
   * first, because addView rejects a view that still has a parent. reset returns the selection to
   * the center button, and the time callback runs once before the first scheduled tick.
   */
  @Override
  public void onHide(ViewGroup container) {
    ViewDataBinding binding = this.binding;
    container.addView((binding == null ? createBinding(container) : binding).getRoot());
    progressController.reset();
    kotlin.jvm.functions.Function0<Unit> onTimeUpdate = this.onTimeUpdate;
    if (onTimeUpdate != null) {
      onTimeUpdate.invoke();
    }
    scheduler.schedule("vod_update_time", 500, new UpdateTimeFunction(this));
  }

  public final ProgressController getProgressController() {
    return progressController;
  }

  public final PlayerControlsBinding getBinding() {
    return binding;
  }

  /**
   * Runs on each scheduled tick. While the bar is scrubbing it passes the current position to the
   * scrub listener, or -1 when no playback is bound.
   */
  public final void updateTime() {
    kotlin.jvm.functions.Function0<Unit> onTimeUpdate = this.onTimeUpdate;
    if (onTimeUpdate != null) {
      onTimeUpdate.invoke();
    }
    PlayerControlsBinding binding = this.binding;
    if (binding != null && binding.isScrubbing()) {
      SubtitleLoader scrubListener = this.scrubListener;
      if (scrubListener != null) {
        PlayerLiveState playback = this.playback;
        scrubListener.updateScrubPosition(playback != null ? playback.getPosition() : -1L);
      }
    }
  }

  /**
   * Static bridge called by UpdateTimeFunction.
   */
  public static final void tickTimeStatic(PlayerControls controls) {
    controls.updateTime();
  }

  /**
   * Inflates with attachToRoot false so onHide adds the root itself. Playback and the seek
   * callback reach the controller here only if bindPlayback already ran; otherwise bindPlayback
   * sends them once the binding exists.
   */
  public final PlayerControlsBinding createBinding(ViewGroup container) {
    int layoutId = R.layout.layout_frequency_video_controls;
    ViewDataBinding binding =
        androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
    PlayerControlsBinding controls = (PlayerControlsBinding) binding;
    controls.layoutRoot.setKeyListener(new ControlsKeyHandler(this));
    controls.scrubber.setProgressView(controls.progressView);
    controls.setScrubModel(this.playback);
    controls.setPlaybackModel(scrubListener);
    progressController.setBinding(controls);
    PlayerLiveState playback = this.playback;
    if (playback != null) {
      progressController.setPlayback(playback);
    }
    kotlin.jvm.functions.Function2<? super Long, ? super Boolean, Unit> onProgressChanged = this.onProgressChanged;
    if (onProgressChanged != null) {
      progressController.setSeekCallback(onProgressChanged);
    }
    this.binding = controls;
    return controls;
  }

  /**
   * Without a binding this only cancels the tick.
   */
  @Override
  public void onShow(ViewGroup container) {
    scheduler.cancel("vod_update_time");
    ViewDataBinding binding = this.binding;
    if (binding != null) {
      View view = binding.getRoot();
      if (view != null) {
        container.removeView(view);
      }
    }
  }

  /**
   * Can run before or after createBinding; with a binding the controller gets the playback and
   * seek callback at once.
   */
  public final void bindPlayback(PlayerLiveState playback, kotlin.jvm.functions.Function0<Unit> onTimeUpdate,
      kotlin.jvm.functions.Function2<? super Long, ? super Boolean, Unit> onProgressChanged) {
    PlayerControlsBinding binding = this.binding;
    if (binding != null) {
      binding.setScrubModel(playback);
    }
    this.playback = playback;
    this.onTimeUpdate = onTimeUpdate;
    this.onProgressChanged = onProgressChanged;
    // Set even without a binding, because canMoveUp reads it.
    progressController.setAdPlayback(playback);
    if (this.binding != null) {
      progressController.setPlayback(playback);
      progressController.setSeekCallback(onProgressChanged);
    }
  }

  /**
   * Drops focus from the bar and clears every selection (state NONE) until showControls or onHide
   * resets it.
   */
  public final void hideControls() {
    PlayerControlsBinding binding = this.binding;
    if (binding != null) {
      HorizonRelativeLayout layoutControls = binding.layoutRoot;
      if (layoutControls != null) {
        layoutControls.setHasFocus(false);
      }
    }
    progressController.resetState();
  }

  /**
   * Gives the bar focus and selects the center button again.
   */
  public final void showControls() {
    PlayerControlsBinding binding = this.binding;
    if (binding != null) {
      HorizonRelativeLayout layoutControls = binding.layoutRoot;
      if (layoutControls != null) {
        layoutControls.setHasFocus(true);
      }
    }
    progressController.reset();
  }

  /**
   * Receives true only while the progress bar is the selected item, so the binding's playing flag
   * tracks that selection.
   */
  public final void onProgressFocusChanged(boolean hasFocus) {
    PlayerControlsBinding binding = this.binding;
    if (binding != null) {
      binding.setPlaying(hasFocus);
    }
  }
}
