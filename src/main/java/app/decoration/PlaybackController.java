/*
 * Maps remote-control keys to focus moves among the numbered player controls 1, 2, 3, 4 and 6, and
 * to seeks on a PlayerLiveState. Direction keys move state or seek, and canMenu only arms
 * pendingAction; handleKeyCode, on key release, runs the armed action and clears it. Seeks from
 * the progress bar grow while the key is held, go out through seekCallback, and are limited by
 * PlayerPermissions. setBinding must come before any focus move, since updateViews reads the
 * binding. Seeks need setSession and setSeekListener to have been called.
 */
package app.decoration;

import app.R;
import android.os.Handler;
import android.view.KeyEvent;

import app.breadcrumb.StillWatchingEvents;
import app.breadcrumb.StillWatchingTimeoutListener;
import app.entitlement.PlayerPermissions;
import app.keys.KeyHandler;
import app.player.controller.PlayerLiveState;
import app.ui.binding.VodControlsBindingBase;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Key navigation over the player's transport controls; the chosen action runs when the key is released.
 */
public final class PlaybackController implements KeyHandler {
    // Action to run on key release: 0 none, 1 seek done, otherwise the focused control
    public int pendingAction;
    /**
     * updateViews reads this on every focus change and throws NullPointerException while it is
     * unset.
     */
    public VodControlsBindingBase binding;
    /**
     * This stays null until setSession is called. While it is null, seeks and delayed pauses do
     * nothing, and handleKeyCode returns false.
     */
    public PlayerLiveState session;
    /**
     * Receives the seek target in milliseconds and a flag, which is false from seekBackward and
     * true from seekForward.
     */
    public Function2<? super Long, ? super Boolean, Unit> seekCallback;
    public final StillWatchingEvents host;
    public final StillWatchingTimeoutListener visibility;
    /**
     * When true, delayedPause defers resetPlayback by 600 ms instead of calling it at once.
     */
    public final boolean delayedSeek;
    /**
     * Told after each updateViews whether state is 1.
     */
    public final Function1<Boolean, Unit> onVisibilityChanged;
    // Focused control: 1 progress bar, 2 back, 3 close, 4 rewind, 6 fast forward
    public int state;
    /**
     * The step multiplier for progress-bar seeks is 1, 2, 4 or 8. updateSpeed sets it, and up,
     * right, canMenu and handleKeyCode put it back to 1.
     */
    public int seekMultiplier;
    /**
     * Start of the current held seek. A value of -1 or 0 means no hold yet, so updateSpeed starts
     * counting.
     */
    public long lastTimestamp;
    /**
     * Starts at -1. It becomes 0 after down from 4 to 6, 1 after leaving 6, and 2 after right from
     * 2, 3 or 4 or up from 1. canMoveRight and canMoveUp read it to pick a return target.
     */
    public int previousState;
    /**
     * Slot 0 keeps the control left by moving right from 2, 3 or 4, or 4 when moving down to 6.
     * Slot 1 keeps 6. A value of -1 means empty, and readers fall back to 2 or 6.
     */
    public Integer[] stateHistory;
    /**
     * All four flags start false, so every permission check fails until setPermissions is called.
     */
    public PlayerPermissions permissions;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread; delayedPause posts
     * to it.
     */
    public final Handler handler;

    static {
        new Companion(null);
    }

    public PlaybackController(StillWatchingEvents stillWatchingEvents, StillWatchingTimeoutListener stillWatchingTimeoutListener, boolean delayedSeek, Function1<? super Boolean, Unit> onVisibilityChanged) {
        this.host = stillWatchingEvents;
        this.visibility = stillWatchingTimeoutListener;
        this.delayedSeek = delayedSeek;
        this.onVisibilityChanged = (Function1<Boolean, Unit>) onVisibilityChanged;
        this.state = 2;
        this.seekMultiplier = 1;
        this.lastTimestamp = -1;
        this.previousState = -1;
        this.stateHistory = new Integer[]{-1, -1};
        this.permissions = new PlayerPermissions(false, false, false, false);
        this.handler = new Handler();
    }

    public final void setBinding(VodControlsBindingBase binding) {
        this.binding = binding;
    }

    @Override // app.keys.KeyHandler
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    /**
     * Notifies the StillWatchingTimeoutListener. Every focus, seek and canMenu key calls this
     * first.
     */
    public final void resetTimeout() {
        this.visibility.onTimeout();
    }

    @Override // app.keys.KeyHandler
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    public final boolean clearPending() {
        // Disarms any pending action and always returns false.
        this.pendingAction = 0;
        return false;
    }

    @Override // app.keys.KeyHandler
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    @Override // app.keys.KeyHandler
    public boolean canMoveUp() {
        resetTimeout();
        this.seekMultiplier = 1;
        int historyIndex = 0;
        this.pendingAction = 0;
        int current = this.state;
        int fallbackState = 2;
        // Up from 1 first settles any seek through delayedPause. It then returns to slot 1
        // (default 6) when previousState was 1, and otherwise to slot 0 (default 2). For example,
        // right from 3 and then up gives 3 again.
        if (current != 1) {
            // Nothing lies above 2, 3 and 4. Returning false leaves the key unhandled and skips
            // updateViews.
            if (current == 2 || current == 3 || current == 4) {
                return false;
            }
            // Up from 6 records 6 in slot 1 and goes to slot 0, or to 2 if slot 0 is empty.
            if (current == 6) {
                Integer[] history = this.stateHistory;
                history[1] = Integer.valueOf(current);
                this.previousState = 1;
                int saved = history[0];
                this.state = saved == -1 ? 2 : saved;
            }
        } else {
            delayedPause();
            int previous = this.previousState;
            this.previousState = 2;
            if (previous != 0 && previous == 1) {
                historyIndex = 1;
                fallbackState = 6;
            }
            int saved = this.stateHistory[historyIndex];
            this.state = saved == -1 ? fallbackState : saved;
        }
        updateViews();
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canMoveDown() {
        resetTimeout();
        this.pendingAction = 0;
        // Down steps 3 → 2 → 4 → 6 and stays on 6.
        int current = this.state;
        if (current != 1) {
            if (current != 2) {
                if (current != 3) {
                    // Moving from 4 to 6 remembers 4 in slot 0, so up from 6 returns to 4.
                    if (current == 4) {
                        this.state = 6;
                        this.previousState = 0;
                        this.stateHistory[0] = 4;
                    }
                } else {
                    this.state = 2;
                }
            } else {
                this.state = 4;
            }
        } else {
            // On the progress bar, down seeks forward. pendingAction 1 makes the key release call
            // delayedPause. The step is seekMultiplier × 10 s, aligned to a multiple of that step;
            // for example, a 3 s hold gives ×4 and a 40,000 ms step.
            this.pendingAction = 1;
            updateSpeed();
            seekForward$default(this, ((long) this.seekMultiplier) * 10000L, false, 2, null);
        }
        updateViews();
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canMoveLeft() {
        resetTimeout();
        this.pendingAction = 0;
        // Left steps 6 → 4 → 2 → 3 and stays on 3. Leaving 6 keeps it in slot 1 with previousState
        // 1, so right from 4 goes back to 6.
        int current = this.state;
        if (current != 1) {
            if (current != 2) {
                if (current != 4) {
                    if (current == 6) {
                        this.state = 4;
                        this.previousState = 1;
                        this.stateHistory[1] = 6;
                    }
                } else {
                    this.state = 2;
                }
            } else {
                this.state = 3;
            }
        } else {
            // On the progress bar, left seeks backward by seekMultiplier × 10 s and lands on a
            // multiple of that step (see seekBackward).
            this.pendingAction = 1;
            updateSpeed();
            seekBackward$default(this, ((long) this.seekMultiplier) * 10000L, false, 2, null);
        }
        updateViews();
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canMoveRight() {
        resetTimeout();
        this.seekMultiplier = 1;
        this.pendingAction = 0;
        int current = this.state;
        // From 2, 3 or 4, the current control goes to slot 0. Focus moves to 1, or to 6 when
        // previousState is 0 or 1. Right from 1 changes nothing but still refreshes the views.
        if (current == 2 || current == 3 || current == 4) {
            Integer[] history = this.stateHistory;
            history[0] = Integer.valueOf(this.state);
            int previous = this.previousState;
            this.state = (previous == -1 || previous == 2) ? 1 : 6;
            this.previousState = 2;
        } else if (current == 6) {
            this.stateHistory[1] = Integer.valueOf(current);
            this.previousState = 1;
            this.state = 1;
        }
        updateViews();
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override // app.keys.KeyHandler
    public boolean canBack() {
        // Seeks back a fixed 10 s, with no alignment and no speed-up, and arms no action.
        resetTimeout();
        seekBackward(10000L, false);
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override // app.keys.KeyHandler
    public boolean canPause() {
        // Seeks forward a fixed 30 s, unaligned, and arms no action.
        resetTimeout();
        seekForward(30000L, false);
        return true;
    }

    @Override // app.keys.KeyHandler
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override // app.keys.KeyHandler
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override // app.keys.KeyHandler
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override // app.keys.KeyHandler
    public boolean canMenu() {
        resetTimeout();
        this.seekMultiplier = 1;
        // Only arms pendingAction with the focused code, which handleKeyCode runs on release. On 1
        // it arms 2, which pauses, unless an action is already armed.
        int current = this.state;
        if (current != 1) {
            if (current != 2) {
                if (current != 3) {
                    if (current != 4) {
                        if (current == 6) {
                            this.pendingAction = 6;
                        }
                    } else {
                        this.pendingAction = 4;
                    }
                } else {
                    this.pendingAction = 3;
                }
            } else {
                this.pendingAction = 2;
            }
        } else if (this.pendingAction == 0) {
            this.pendingAction = 2;
        }
        return true;
    }

    public final void updateViews() {
        VodControlsBindingBase progressBinding = this.binding;
        if (progressBinding == null) {
            throw new NullPointerException();
        }
        // Each view's selected flag becomes state == its code.
        boolean progressSelected = true;
        progressBinding.progressView.setSelected(this.state == 1);
        VodControlsBindingBase rewindBinding = this.binding;
        if (rewindBinding == null) {
            throw new NullPointerException();
        }
        rewindBinding.rewindButton.setSelected(this.state == 4);
        VodControlsBindingBase fastForwardBinding = this.binding;
        if (fastForwardBinding == null) {
            throw new NullPointerException();
        }
        fastForwardBinding.fastForwardButton.setSelected(this.state == 6);
        VodControlsBindingBase closeBinding = this.binding;
        if (closeBinding == null) {
            throw new NullPointerException();
        }
        closeBinding.closeButton.setSelected(this.state == 3);
        VodControlsBindingBase backBinding = this.binding;
        if (backBinding == null) {
            throw new NullPointerException();
        }
        backBinding.backButton.setSelected(this.state == 2);
        // The listener gets true only while state is 1.
        Function1<Boolean, Unit> oneArgFunction = this.onVisibilityChanged;
        if (this.state != 1) {
            progressSelected = false;
        }
        oneArgFunction.invoke(Boolean.valueOf(progressSelected));
    }

    /**
     * Doubles the seek step for every 1.5 seconds the key is held, up to eight times.
     */
    public final void updateSpeed() {
        // A non-positive timestamp marks the first step of a hold: it starts the clock and uses
        // the base step.
        if (this.lastTimestamp <= 0) {
            this.lastTimestamp = System.currentTimeMillis();
            this.seekMultiplier = 1;
            return;
        }
        // Counts whole 1.5 s periods held: 1 gives ×2, 2 gives ×4, and 3 or more give ×8. For
        // example, 4,000 ms makes 2 periods and ×4. Under 1.5 s the multiplier is left as it is.
        int elapsedSteps = (int) ((System.currentTimeMillis() - this.lastTimestamp) / 1500L);
        if (elapsedSteps > 0) {
            int multiplier = 1 << Math.min(3, elapsedSteps);
            int current = this.seekMultiplier;
            if (current != multiplier) {
                this.seekMultiplier = multiplier;
            }
        }
    }

    public final void setSession(PlayerLiveState playerLiveState) {
        this.session = playerLiveState;
    }

    public final void restartPlayback() {
        // Acts exactly like pressing right. After resetState (focus 2, empty history), this
        // focuses the progress bar.
        canMoveRight();
    }

    public final boolean handleKeyCode(int keyCode) {
        boolean handled;
        // Runs on key release. Clearing the timestamp makes the next hold start again at ×1.
        this.seekMultiplier = 1;
        this.lastTimestamp = -1;
        PlayerLiveState playerLiveState = this.session;
        if (playerLiveState == null) {
            return false;
        }
        // With nothing armed, the key goes to handleRemoteKey. Action 1 settles a seek through
        // delayedPause, 2 pauses and 3 rewinds (each only when permitted), and 6 calls
        // host.onStop.
        int action = this.pendingAction;
        if (action == 0) {
            handleRemoteKey(keyCode);
        } else if (action == 1) {
            delayedPause();
        } else if (action == 2) {
            if (this.permissions.getCanPause()) {
                playerLiveState.getController().pause();
            } else {
                showError(R.string.player_error_permission_pause);
            }
        } else if (action == 3) {
            if (this.permissions.getCanSkipBackward()) {
                playerLiveState.getController().rewind();
            } else {
                showError(R.string.player_error_permission_scrub);
            }
        } else if (action == 4) {
            // skipForward receives true when forward skipping is not permitted. A false result shows
            // the scrub error and settles playback.
            if (!playerLiveState.getController().skipForward(!this.permissions.getCanSkipForward())) {
                showError(R.string.player_error_permission_scrub);
                delayedPause();
            }
        } else if (action == 6) {
            this.host.onStop();
        }
        // Returns true only when an action was armed. Once a session exists, the action is cleared
        // in either case.
        if (this.pendingAction != 0) {
            handled = true;
        } else {
            handled = false;
        }
        this.pendingAction = 0;
        return handled;
    }

    public final void resetState() {
        // Focus goes back to 2, and slots and previousState are emptied, so the next right goes to
        // the progress bar.
        this.state = 2;
        ArraysKt.fill(this.stateHistory, Integer.valueOf(-1), 0, this.stateHistory.length);
        this.previousState = -1;
        updateViews();
    }

    public final void showError(int messageId) {
        this.host.onProgress(messageId);
    }

    public final void setSeekListener(Function2<? super Long, ? super Boolean, Unit> twoArgFunction) {
        this.seekCallback = twoArgFunction;
    }

    public static void seekBackward$default(PlaybackController playbackController, long step, boolean alignToStep, int mask, Object marker) {
        // Bit 2 of mask marks alignToStep as omitted, so it defaults to true; marker is ignored.
        if ((mask & 2) != 0) {
            alignToStep = true;
        }
        playbackController.seekBackward(step, alignToStep);
    }

    public static void seekForward$default(PlaybackController playbackController, long step, boolean alignToStep, int mask, Object marker) {
        // Same defaulting as seekBackward$default. Both callers in this class pass mask 2, so
        // their seeks are aligned.
        if ((mask & 2) != 0) {
            alignToStep = true;
        }
        playbackController.seekForward(step, alignToStep);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void handleRemoteKey(int keyCode) {
        boolean forwardKey;
        PlayerLiveState playerLiveState = this.session;
        if (playerLiveState != null) {
            boolean rewindKey = false;
            // Fast-forward or R1, and likewise rewind or L1, both end in resetPlayback. Other keys
            // and a null session do nothing.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                forwardKey = true;
            } else {
                forwardKey = false;
            }
            if (forwardKey) {
                playerLiveState.resetPlayback();
                return;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                rewindKey = true;
            }
            if (rewindKey) {
                playerLiveState.resetPlayback();
            }
        }
    }

    public final void delayedPause() {
        PlayerLiveState playerLiveState = this.session;
        if (playerLiveState != null) {
            if (this.delayedSeek) {
                // Clearing every pending message first means a burst of calls leaves one
                // SessionPauseTask, which fires 600 ms after the last call.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new SessionPauseTask(playerLiveState), 600);
                return;
            }
            playerLiveState.resetPlayback();
        }
    }

    public final void seekBackward(long step, boolean alignToStep) {
        PlayerLiveState playerLiveState = this.session;
        if (playerLiveState != null) {
            // syncPosition runs before the permission check, so it is called even when the seek is
            // refused.
            playerLiveState.getController().syncPosition();
            long position = playerLiveState.getPosition();
            if (alignToStep) {
                // Alignment lands on a multiple of step. For example, position 65,300 with step
                // 10,000 leaves 5,300, so the target is 60,000. Within 1 s of a boundary it skips
                // one more step, so 60,400 goes to 50,000.
                long remainder = position % step;
                if (remainder < 1000) {
                    step += remainder;
                } else {
                    step = remainder;
                }
            }
            // The check comes after alignment. A refused seek shows the scrub error and never
            // reaches seekCallback.
            if (!this.permissions.getCanSkipBackward()) {
                showError(R.string.player_error_permission_scrub);
                return;
            }
            Function2<? super Long, ? super Boolean, Unit> twoArgFunction = this.seekCallback;
            if (twoArgFunction != null) {
                // Targets before the start are clamped to 0.
                twoArgFunction.invoke(Long.valueOf(Math.max(0L, position - step)), false);
            }
        }
    }

    public final void seekForward(long step, boolean alignToStep) {
        PlayerLiveState playerLiveState = this.session;
        if (playerLiveState != null) {
            long position = playerLiveState.getPosition();
            long offset = step;
            if (alignToStep) {
                // Rounds up to the next multiple of step. For example, 65,300 with step 10,000
                // gives an offset of 4,700 and a target of 70,000, and an exact multiple moves a
                // full step.
                offset -= position % step;
            }
            long target = position + offset;
            Long durationValue = (Long) playerLiveState.getDuration().get();
            // The target is capped at the duration when one is known; a null duration leaves it
            // uncapped.
            long seekTarget = Math.min(target, (durationValue == null ? Long.valueOf(target) : durationValue).longValue());
            // Without forward-skip permission, the target may not pass the controller's current
            // position. A move of 500 ms or less counts as refused and shows the scrub error.
            if (!this.permissions.getCanSkipForward()) {
                long currentPosition = playerLiveState.getController().getCurrentPosition();
                if (seekTarget > currentPosition) {
                    seekTarget = currentPosition;
                }
                if (Math.abs(position - seekTarget) <= 500) {
                    showError(R.string.player_error_permission_scrub);
                    return;
                }
            }
            Function2<? super Long, ? super Boolean, Unit> seekCallback = this.seekCallback;
            if (seekCallback != null) {
                seekCallback.invoke(Long.valueOf(seekTarget), true);
            }
        }
    }

    public final void setPermissions(PlayerPermissions playerPermissions) {
        // Replaces all four flags at once. They are read at each seek and each armed action.
        this.permissions = playerPermissions;
    }
}
