/*
 * Handles remote keys for the control bar as a small selection machine over the progress bar and
 * three buttons below it. Direction handlers move the selection or, on the bar, seek in 10 s steps
 * aligned to multiples of 10 s. canBack and canPause jump 10 s back and 30 s forward. canMenu only
 * records a pending action, which dispatchKey runs on key release and then clears. Each handler
 * written here calls refreshOverlay first, and each selection change ends in updateSelection.
 */
package app.player.nowplaying;

import android.os.Handler;
import android.view.KeyEvent;

import app.ui.binding.PlayerControlsBinding;
import app.player.controller.PlayerLiveState;
import app.breadcrumb.StillWatchingTimeoutListener;
import app.keys.KeyHandler;

import com.ralrevex.horizongo.core.view.player.PlayerProgressView;

import kotlin.Unit;

public final class ProgressController implements KeyHandler {
  // Selectable items: the progress bar and the three buttons below it.
  private static final int SELECTION_NONE = -1;
  private static final int SELECTION_PROGRESS = 1;
  private static final int SELECTION_CENTER = 2;
  private static final int SELECTION_LEFT = 3;
  private static final int SELECTION_RIGHT = 4;

  // Action run when the pressed key is released.
  private static final int ACTION_NONE = 0;
  private static final int ACTION_SEEK = 1;
  private static final int ACTION_CENTER = 2;
  private static final int ACTION_LEFT = 3;
  private static final int ACTION_RIGHT = 4;

  private static final long SEEK_STEP_MS = 10000L;
  private static final long BACK_OFFSET_MS = 10000L;
  private static final long FORWARD_OFFSET_MS = 30000L;
  /**
   * Delay before a delayed seek takes effect; each commitSeek restarts it, so quick steps apply
   * once, 600 ms after the last.
   */
  private static final long SEEK_DELAY_MS = 600L;

  /**
   * One of the ACTION_ values. Set by canMenu and the seeking direction handlers, run and cleared
   * by dispatchKey, and cleared by clearPending on other down presses.
   */
  public int pendingAction;
  /**
   * Read only by canMoveUp, for its retry flag.
   */
  public PlayerLiveState adPlayback;
  public PlayerControlsBinding binding;
  public PlayerLiveState playback;
  public kotlin.jvm.functions.Function2<? super Long, ? super Boolean, Unit> seekCallback;
  public final StillWatchingTimeoutListener visibility;
  public final boolean useDelayedSeek;
  public final kotlin.jvm.functions.Function1<Boolean, Unit> focusCallback;
  /**
   * One of the SELECTION_ values; starts on the center button.
   */
  public int state;
  public int previousState;
  /**
   * Two slots that start as NONE; slot 0 holds the button left by canMoveUp so canMoveRight can
   * return to it.
   */
  public Integer[] stateStack;
  /**
   * Carries only the SeekApplyTask, so removeCallbacksAndMessages(null) cancels a waiting seek.
   */
  public final Handler handler;

  public ProgressController(StillWatchingTimeoutListener visibility, boolean useDelayedSeek,
      kotlin.jvm.functions.Function1<? super Boolean, Unit> focusCallback) {
    this.visibility = visibility;
    this.useDelayedSeek = useDelayedSeek;
    this.focusCallback = (kotlin.jvm.functions.Function1<Boolean, Unit>) focusCallback;
    this.state = SELECTION_CENTER;
    Integer none = SELECTION_NONE;
    this.previousState = SELECTION_NONE;
    this.stateStack = new Integer[]{none, none};
    this.handler = new Handler();
  }

  public final void setBinding(PlayerControlsBinding binding) {
    this.binding = binding;
  }

  @Override
  public boolean handlesKeyCode(int keyCode) {
    return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
  }

  public final PlayerLiveState getPlayback() {
    return playback;
  }

  @Override
  public boolean isRepeatableKey(int keyCode) {
    return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
  }

  @Override
  public boolean isFocusable() {
    return KeyHandler.DefaultImpls.isFocusable(this);
  }

  /**
   * Needs setBinding to have run, since updateSelection reads the binding without a null check.
   */
  public final void reset() {
    this.state = SELECTION_CENTER;
    kotlin.collections.ArraysKt.fill(stateStack, Integer.valueOf(SELECTION_NONE), 0, stateStack.length);
    this.previousState = SELECTION_NONE;
    updateSelection();
  }

  /**
   * From the bar it returns to the button saved by canMoveUp, or center if none was saved; e.g. up
   * from left stores 3, then right sets state back to 3. On any button it returns false without
   * changing anything. With no selection it falls through and returns true.
   */
  @Override
  public boolean canMoveRight() {
    refreshOverlay();
    pendingAction = ACTION_NONE;
    int state = this.state;
    if (state != SELECTION_PROGRESS) {
      if (state == SELECTION_CENTER || state == SELECTION_LEFT || state == SELECTION_RIGHT) {
        return false;
      }
    } else {
      this.previousState = 2;
      int saved = stateStack[0];
      this.state = saved == SELECTION_NONE ? SELECTION_CENTER : saved;
    }
    updateSelection();
    return true;
  }

  /**
   * On the bar it seeks to the next multiple of 10 s and marks ACTION_SEEK, so release commits the
   * seek. Among the buttons it moves left to center to right and stays on right.
   */
  @Override
  public boolean canMoveDown() {
    refreshOverlay();
    pendingAction = ACTION_NONE;
    int state = this.state;
    if (state != SELECTION_PROGRESS) {
      if (state != SELECTION_CENTER) {
        if (state == SELECTION_LEFT) {
          this.state = SELECTION_CENTER;
        }
      } else {
        this.state = SELECTION_RIGHT;
      }
    } else {
      this.pendingAction = ACTION_SEEK;
      seekForward(SEEK_STEP_MS, true);
    }
    updateSelection();
    return true;
  }

  /**
   * Mirror of canMoveDown: it seeks back on the bar, and among the buttons it moves right→center→left.
   */
  @Override
  public boolean canMoveLeft() {
    refreshOverlay();
    pendingAction = ACTION_NONE;
    int state = this.state;
    if (state != SELECTION_PROGRESS) {
      if (state != SELECTION_CENTER) {
        if (state == SELECTION_RIGHT) {
          this.state = SELECTION_CENTER;
        }
      } else {
        this.state = SELECTION_LEFT;
      }
    } else {
      this.pendingAction = ACTION_SEEK;
      seekBackward(SEEK_STEP_MS, true);
    }
    updateSelection();
    return true;
  }

  /**
   * Up is consumed with no change while the ad playback's retry flag returns true from get(). In
   * that case pendingAction is kept.
   */
  @Override
  public boolean canMoveUp() {
    refreshOverlay();
    PlayerLiveState playback = adPlayback;
    if (playback != null) {
      androidx.databinding.ObservableBoolean retryFlag = playback.getRetryFlag();
      if (retryFlag != null && retryFlag.get()) {
        return true;
      }
    }
    pendingAction = ACTION_NONE;
    int state = this.state;
    // From the bar or with no selection, up changes nothing but still returns true.
    if (state == SELECTION_CENTER || state == SELECTION_LEFT || state == SELECTION_RIGHT) {
      // Saved so canMoveRight (Down) can return to this button.
      stateStack[0] = this.state;
      this.state = SELECTION_PROGRESS;
      previousState = 2;
    }
    updateSelection();
    return true;
  }

  @Override
  public boolean canStop() {
    return KeyHandler.DefaultImpls.canStop(this);
  }

  /**
   * Jumps back 10 s without alignment, clamped at 0, and leaves pendingAction as it was.
   */
  @Override
  public boolean canBack() {
    refreshOverlay();
    seekBackward(BACK_OFFSET_MS, false);
    return true;
  }

  @Override
  public boolean canFastForward() {
    return KeyHandler.DefaultImpls.canFastForward(this);
  }

  /**
   * Jumps 30 s forward without alignment, capped at the duration when one is known.
   */
  @Override
  public boolean canPause() {
    refreshOverlay();
    seekForward(FORWARD_OFFSET_MS, false);
    return true;
  }

  @Override
  public boolean canPlay() {
    return KeyHandler.DefaultImpls.canPlay(this);
  }

  @Override
  public boolean canRewind() {
    return KeyHandler.DefaultImpls.canRewind(this);
  }

  @Override
  public boolean canSelect() {
    return KeyHandler.DefaultImpls.canSelect(this);
  }

  /**
   * Records the action for the selected button without running it. On the bar it keeps a pending
   * seek and otherwise picks ACTION_CENTER; with no selection nothing is recorded.
   */
  @Override
  public boolean canMenu() {
    refreshOverlay();
    int state = this.state;
    if (state != SELECTION_PROGRESS) {
      if (state != SELECTION_CENTER) {
        if (state != SELECTION_LEFT) {
          if (state == SELECTION_RIGHT) {
            this.pendingAction = ACTION_RIGHT;
          }
        } else {
          this.pendingAction = ACTION_LEFT;
        }
      } else {
        this.pendingAction = ACTION_CENTER;
      }
    } else if (pendingAction == ACTION_NONE) {
      this.pendingAction = ACTION_CENTER;
    }
    return true;
  }

  /**
   * Returns false so ControlsKeyHandler reports the down press as unhandled.
   */
  public final boolean clearPending() {
    pendingAction = ACTION_NONE;
    return false;
  }

  /**
   * Marks at most one view: bar for state 1, fullscreenButton for 2, muteButton for 3,
   * playerOverlay for 4, none for NONE. It then reports whether the bar is selected.
   */
  public final void updateSelection() {
    PlayerProgressView progressView = this.binding.progressView;
    progressView.setSelected(this.state == SELECTION_PROGRESS);
    this.binding.playerOverlay.setSelected(this.state == SELECTION_RIGHT);
    this.binding.muteButton.setSelected(this.state == SELECTION_LEFT);
    this.binding.fullscreenButton.setSelected(this.state == SELECTION_CENTER);
    this.focusCallback.invoke(this.state == SELECTION_PROGRESS);
  }

  public final void setSeekCallback(kotlin.jvm.functions.Function2<? super Long, ? super Boolean, Unit> seekCallback) {
    this.seekCallback = seekCallback;
  }

  public final void setPlayback(PlayerLiveState playback) {
    this.playback = playback;
  }

  /**
   * Runs on release only when nothing is pending. Fast-forward, R1, rewind and L1 all call
   * resetPlayback and need a bound playback; other keys do nothing.
   */
  public final void handleSeekKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
      playback.resetPlayback();
    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
      playback.resetPlayback();
    }
  }

  /**
   * Notifies the visibility listener on every key handled here.
   */
  public final void refreshOverlay() {
    visibility.onTimeout();
  }

  /**
   * Returns true only when an action was pending. Example: canMenu on the left button records
   * ACTION_LEFT, and the release then calls rewind and returns true. Any pending action needs a
   * bound playback.
   */
  public final boolean dispatchKey(int keyCode) {
    int action = pendingAction;
    if (action != ACTION_NONE) {
      if (action != ACTION_SEEK) {
        if (action != ACTION_CENTER) {
          if (action != ACTION_LEFT) {
            if (action == ACTION_RIGHT) {
              playback.getController().skipForward(false);
            }
          } else {
            playback.getController().rewind();
          }
        } else {
          playback.getController().pause();
        }
      } else {
        commitSeek();
      }
    } else {
      handleSeekKey(keyCode);
    }
    boolean handled = this.pendingAction != ACTION_NONE;
    this.pendingAction = ACTION_NONE;
    return handled;
  }

  public final void setAdPlayback(PlayerLiveState adPlayback) {
    this.adPlayback = adPlayback;
  }

  /**
   * With delayed seek, a burst of steps leads to one resetPlayback 600 ms after the last step;
   * without it each step applies at once.
   */
  public final void commitSeek() {
    if (useDelayedSeek) {
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new SeekApplyTask(this), SEEK_DELAY_MS);
    } else {
      playback.resetPlayback();
    }
  }

  /**
   * Aligned example: at 25,000 with jump 10,000, the target is 25,000 + 5,000 = 30,000; from
   * exactly 30,000 it is 40,000. The target is capped when getDuration().get() is non-null.
   */
  public final void seekForward(long jump, boolean alignToMultiple) {
    long position = playback.getPosition();
    long target = position + (alignToMultiple ? jump - position % jump : jump);
    Long duration = playback.getDuration().get();
    long min = Math.min(target, (duration == null ? Long.valueOf(target) : duration).longValue());
    // Forward seeks pass true here, while seekBackward passes false.
    seekCallback.invoke(min, true);
  }

  /**
   * Syncs the position first. When aligned with a 10,000 step, a remainder of 1,000 or more goes
   * to the previous multiple, and a smaller one goes back a full step plus the remainder.
   * Examples: 25,000 gives 20,000; 30,400 gives 30,400 - 10,400 = 20,000; 30,000 gives 20,000. The
   * result is clamped at 0.
   */
  public final void seekBackward(long jump, boolean alignToMultiple) {
    playback.getController().syncPosition();
    long position = playback.getPosition();
    if (alignToMultiple) {
      long remainder = position % jump;
      if (remainder < 1000L) {
        jump += remainder;
      } else {
        jump = remainder;
      }
    }
    seekCallback.invoke(Math.max(0L, position - jump), false);
  }

  /**
   * With no selection canMoveDown, canMoveLeft, canMoveUp and canMenu change nothing until reset,
   * while canMoveRight still returns true.
   */
  public final void resetState() {
    this.state = SELECTION_NONE;
    updateSelection();
  }
}
