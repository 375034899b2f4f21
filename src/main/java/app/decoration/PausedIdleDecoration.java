/*
 * Shows a card over the player while playback is paused and drives two timers for it. onHide
 * inflates the card, then either posts a task that runs onTimeout once the system screen-off
 * timeout plus that wait reaches thirty minutes, or runs onTimeout at once when the system timeout
 * is already that long. A second handler steps the logo and container through three vertical
 * positions every five minutes. onShow cancels both timers, destroys the progress view model and
 * removes the card.
 */
package app.decoration;

import app.R;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.breadcrumb.OverlayVisibilityListener;
import app.detail.DetailQuickLookViewModel;
import app.format.Logger;
import app.keys.KeyHandler;
import app.keys.KeyHandler.DefaultImpls;
import app.player.controller.BasePlayerPresenter;
import app.ui.binding.CardBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Overlay shown while playback is paused and idle.
 *
 * onTimeout is invoked once the wakelock may be disabled; onHide is invoked
 * after the overlay view has been removed.
 */
public final class PausedIdleDecoration implements OverlayVisibilityListener, KeyHandler {
    public final Function0<Unit> onTimeout;
    public final Function0<Unit> onHide;
    /**
     * Carries only PausedIdleTimeoutTask. It is kept apart from translationHandler so
     * scheduleTranslationReset can clear pending steps without cancelling the timeout.
     */
    public final Handler handler;
    public final Handler translationHandler;

    /**
     * False while stepping toward state 2, true while stepping back toward 0.
     */
    public boolean translationDirection;
    /**
     * Position index 0, 1 or 2 read by updateTranslation; 0 means no offset.
     */
    public int translationState;
    /**
     * 120 dp converted to pixels in onHide.
     */
    public int bottomOffset;

    public BasePlayerPresenter playbackItem;
    public DetailQuickLookViewModel progressInfo;

    /**
     * Set at the end of onHide and cleared by onShow after it removes the card.
     */
    public CardBinding binding;


    public PausedIdleDecoration(Function0<Unit> onTimeout, Function0<Unit> onHide) {
        this.onTimeout = onTimeout;
        this.onHide = onHide;
        handler = new Handler();
        translationHandler = new Handler();
    }

    /**
     * Static accessors used by PausedIdleTimeoutTask and UpdateTranslationFunction.
     */
    public static final Function0 getOnTimeout(PausedIdleDecoration decoration) {
        return decoration.onTimeout;
    }

    public static final void dispatchUpdateTranslation(PausedIdleDecoration decoration) {
        decoration.updateTranslation();
    }

    /**
     * The KeyHandler members here all defer to DefaultImpls.
     */
    @Override public boolean isRepeatableKey(int keyCode) {
        return DefaultImpls.handleKeyCodeFor(this, keyCode);
    }

    @Override public boolean isFocusable() {
        return DefaultImpls.isFocusableFor(this);
    }

    @Override public boolean canMoveUp() {
        return DefaultImpls.canMoveUp(this);
    }

    @Override public boolean canMoveDown() {
        return DefaultImpls.canMoveDown(this);
    }

    @Override public boolean canMoveLeft() {
        return DefaultImpls.canMoveLeft(this);
    }

    @Override public boolean canMoveRight() {
        return DefaultImpls.canMoveRight(this);
    }

    @Override public boolean canSelect() {
        return DefaultImpls.canSelect(this);
    }

    @Override public boolean canBack() {
        return DefaultImpls.canBack(this);
    }

    @Override public boolean canPlay() {
        return DefaultImpls.canPlay(this);
    }

    @Override public boolean canPause() {
        return DefaultImpls.canPause(this);
    }

    @Override public boolean canStop() {
        return DefaultImpls.canStop(this);
    }

    @Override public boolean canRewind() {
        return DefaultImpls.canRewind(this);
    }

    @Override public boolean canFastForward() {
        return DefaultImpls.canFastForward(this);
    }

    @Override public boolean canMenu() {
        return DefaultImpls.canMenu(this);
    }

    @Override public boolean handlesKeyCode(int keyCode) {
        return DefaultImpls.dispatchKeyCode(this, keyCode);
    }

    @Override
    @SuppressLint("WakelockTimeout")
    public void onShow(ViewGroup root) {
        // Empty, because this message has no placeholders.
        Object[] args = new Object[0];
        Logger logger = Logger.INSTANCE;
        String simpleName = PausedIdleDecoration.class.getSimpleName();
        // The message is built only when logging is both enabled and verbose.
        if (logger.getLogEnabled() && logger.getVerbose()) {
            Pair<Throwable, Object[]> pair = logger.extractThrowable(args);
            logger.logChunked(2, simpleName,
                    logger.withThreadName(logger.formatPlaceholders("Disabling decoration and claiming wakelock again",
                            pair != null ? pair.getSecond() : null)),
                    pair != null ? pair.getFirst() : null);
        }
        // Both timers are cleared first so neither the timeout nor a position step runs after the
        // card goes.
        handler.removeCallbacksAndMessages(null);
        translationHandler.removeCallbacksAndMessages(null);
        // Destroyed even when no card exists; the field keeps its reference afterwards.
        DetailQuickLookViewModel progressInfo = this.progressInfo;
        if (progressInfo != null) {
            progressInfo.onDestroy();
        }
        CardBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        View root2 = binding.getRoot();
        if (root2 == null) {
            return;
        }
        // The onHide callback runs only when a card was actually removed.
        root.removeView(root2);
        onHide.invoke();
        this.binding = null;
    }

    @Override
    public void onHide(ViewGroup root) {
        // Inflation attaches the card to root itself (attachToRoot true).
        CardBinding binding = (CardBinding) DataBindingUtil.inflate(
                LayoutInflater.from(root.getContext()), R.layout.layout_paused_idle_decoration,
                root, true);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CardBinding binding2 = binding;
        binding2.setReminderViewModel(playbackItem);
        binding2.setDetailViewModel(progressInfo);

        // Example: a density of 2.0 gives 240 px; the int cast drops any fraction.
        bottomOffset = (int) (120 * root.getContext().getResources().getDisplayMetrics().density);
        int existingTimeout;
        // Reads the system screen-off timeout in milliseconds; a missing setting propagates out of
        // onHide as the original SettingNotFoundException.
        try {
            existingTimeout = Settings.System.getInt(
                    root.getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            throw rethrow(e);
        }
        // Example: a system timeout of 600000 ms gives 1800000 − 600000 = 1200000 ms, so onTimeout
        // runs twenty minutes later. A timeout of 1800000 ms or more gives zero or less and takes
        // the immediate branch.
        long delay = PausedIdleDecoration.MAX_SCREEN_OFF_TIMEOUT - existingTimeout;
        if (delay > 0) {
            Object[] args = {existingTimeout, delay};
            Logger logger = Logger.INSTANCE;
            String simpleName = PausedIdleDecoration.class.getSimpleName();
            if (logger.getLogEnabled() && logger.getVerbose()) {
                Pair<Throwable, Object[]> pair = logger.extractThrowable(args);
                logger.logChunked(2, simpleName,
                        logger.withThreadName(logger.formatPlaceholders(
                                "Screen timeout is {}ms, delaying wakelock disable for {}ms",
                                pair != null ? pair.getSecond() : null)),
                        pair != null ? pair.getFirst() : null);
            }
            // Cancelled by onShow if the card is removed before it fires.
            handler.postDelayed(new PausedIdleTimeoutTask(this), delay);
        } else {
            Object[] args = {existingTimeout};
            Logger logger = Logger.INSTANCE;
            String simpleName = PausedIdleDecoration.class.getSimpleName();
            if (logger.getLogEnabled() && logger.getVerbose()) {
                Pair<Throwable, Object[]> pair = logger.extractThrowable(args);
                logger.logChunked(2, simpleName,
                        logger.withThreadName(logger.formatPlaceholders(
                                "Screen timeout of {}ms was less than the screen off delay, " +
                                        "disabling wakelock immediately",
                                pair != null ? pair.getSecond() : null)),
                        pair != null ? pair.getFirst() : null);
            }
            onTimeout.invoke();
        }

        // Starts the five-minute position cycle.
        scheduleTranslationReset();
        this.binding = binding2;
    }

    /**
     * Can be called before the card exists; onHide then applies the stored value at inflation.
     */
    public final void setPlaybackItem(BasePlayerPresenter playbackItem) {
        this.playbackItem = playbackItem;
        CardBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.setReminderViewModel(playbackItem);
    }

    public final void setProgressInfo(DetailQuickLookViewModel progressInfo) {
        this.progressInfo = progressInfo;
        CardBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.setDetailViewModel(progressInfo);
    }

    /**
     * Advances translationState one step and reverses at the ends. From a fresh (false, 0) state
     * it yields 1, 2, 1, 0, 1, 2, and so on.
     */
    public final void toggleTranslationState() {
        if (!translationDirection && translationState == 2) {
            translationDirection = true;
            translationState = 1;
        } else if (translationDirection && translationState == 0) {
            translationDirection = false;
            translationState = 1;
        } else {
            translationState += !translationDirection ? 1 : -1;
        }
    }

    /**
     * Runs from translationHandler. Each call advances one step, animates to that position, then
     * queues the next step.
     */
    public final void updateTranslation() {
        CardBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        int height = binding.getRoot().getHeight();
        // Not laid out yet: the method returns without rescheduling, so no further step is queued.
        if (height <= 0) {
            return;
        }
        toggleTranslationState();
        int translation;
        switch (translationState) {
            case 1:
                // Example: height 1080, bottomOffset 240 and container height 300 give (−1080 +
                // 240 + 300) / 2 = −270. Integer division truncates toward zero.
                translation = (-height + bottomOffset + binding.container.getHeight()) / 2;
                break;
            case 2:
                // The same inputs give −540, twice the state 1 offset.
                translation = -height + bottomOffset + binding.container.getHeight();
                break;
            default:
                translation = 0;
                break;
        }
        // Logo and container move by the same amount over one second.
        binding.logo.animate().translationY(translation).setDuration(1000L).start();
        binding.container.animate().translationY(translation).setDuration(1000L).start();
        scheduleTranslationReset();
    }

    /**
     * Clears any queued step first so at most one is pending.
     */
    public final void scheduleTranslationReset() {
        translationHandler.removeCallbacksAndMessages(null);
        translationHandler.postDelayed(new FunctionRunnable(new UpdateTranslationFunction(this)), HIDE_DELAY);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast does nothing at run time and the original checked
        // exception propagates. The RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

    public static final long MAX_SCREEN_OFF_TIMEOUT;
    public static final long HIDE_DELAY;
    static {
        new ConstructorMarker(null);
        // 1800000 ms.
        MAX_SCREEN_OFF_TIMEOUT = TimeUnit.MINUTES.toMillis(30L);
        // 300000 ms, the interval between position steps.
        HIDE_DELAY = TimeUnit.MINUTES.toMillis(5L);
    }

    private static final class ConstructorMarker {
        public ConstructorMarker() {}

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
