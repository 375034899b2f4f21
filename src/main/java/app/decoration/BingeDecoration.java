/*
 * Shows a countdown card over the player that offers the next item in a binge session. onHide
 * inflates the card into the given view group, records the start time and starts a BingeTicker
 * that calls DetailViewModel.updateCountdown about once a second. When that call returns false,
 * the ticker calls canMenu, which reports the current asset and series to the BingeListener.
 * onShow removes the card, stops the ticker and detaches this object from the view model. A
 * property callback built from BingeSessionListener watches the bound content's current video and
 * invokes onDismiss when that field holds an item.
 */
package app.decoration;

import app.R;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import c.i.a.a.n.adapter.CallbackFactory;
import app.breadcrumb.OverlayVisibilityListener;
import app.detail.viewmodel.DetailViewModel;
import app.image.MediaItem;
import app.keys.KeyHandler;
import app.keys.KeyHandler.DefaultImpls;
import app.media.detail.DetailMedia;
import app.player.controller.BasePlayerPresenter;
import app.ui.binding.BaseCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BingeDecoration implements OverlayVisibilityListener, KeyHandler, DetailViewModel.Listener {
    /**
     * Shared with the ticker and session listener through the static accessors below. Its listener
     * points at this object while a card is shown and is set to null by onShow.
     */
    public final DetailViewModel playerController;
    public final BingeListener listener;
    public final Function0<Unit> onDismiss;
    /**
     * Created with the constructing thread's looper. It only ever carries the ticker, which lets
     * onHide and onShow clear it with removeCallbacksAndMessages(null).
     */
    public final Handler handler;

    /**
     * The same instance is added and removed everywhere; removal matches only because this one
     * field is reused.
     */
    public final Observable.OnPropertyChangedCallback observer;

    /**
     * Set by onHide and cleared by onShow; onUpdated and onShow leave the card alone while it is
     * null.
     */
    public BaseCardBinding binding;
    public final BingeTicker ticker;

    /**
     * Wall-clock milliseconds when the card was last inflated. Every tick passes this same start
     * value to updateCountdown, not a running count.
     */
    public long lastShownTime;

    public BingeDecoration(DetailViewModel playerController, BingeListener listener,
                           Function0<Unit> onDismiss) {
        this.playerController = playerController;
        this.listener = listener;
        this.onDismiss = onDismiss;
        handler = new Handler();

        this.playerController.setListener(this);
        observer = CallbackFactory.create(new BingeSessionListener(this));
        ticker = new BingeTicker(this);
    }

    /**
     * These static accessors let BingeTicker and BingeSessionListener read the fields.
     */
    public static final long getLastShownTime(BingeDecoration decoration) {
        return decoration.lastShownTime;
    }

    public static final Handler getHandler(BingeDecoration decoration) {
        return decoration.handler;
    }

    public static final Function0 getOnDismiss(BingeDecoration decoration) {
        return decoration.onDismiss;
    }

    public static final DetailViewModel getPlayerController(BingeDecoration decoration) {
        return decoration.playerController;
    }

    /**
     * The KeyHandler members here defer to DefaultImpls, except canMenu.
     */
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

    /**
     * Also reached from BingeTicker when the countdown ends. It passes the current asset and
     * series, either of which may be null, and always returns true.
     */
    @Override public boolean canMenu() {
        listener.onNextItemReady(
                playerController.getAssetLiveData().get(),
                playerController.getSeriesLiveData().get());
        return true;
    }

    /**
     * The inflate call attaches the card to view itself (attachToRoot true), so no addView
     * follows.
     */
    @Override public void onHide(ViewGroup view) {
        BaseCardBinding binding2 = (BaseCardBinding) DataBindingUtil.inflate(
                LayoutInflater.from(view.getContext()), R.layout.layout_binge_decoration,
                view, true);
        if (binding2 == null) { Intrinsics.throwNpe(); throw null; }
        binding2.setItem(playerController);
        binding2.card.setHighlightState(true);
        binding2.getRoot().requestFocus();
        binding = binding2;

        // Registers again because onShow sets the listener to null.
        playerController.setListener(this);
        lastShownTime = System.currentTimeMillis();
        // Called once here so the countdown has its starting value before the first tick, a second
        // later.
        playerController.updateCountdown(lastShownTime);
        // Drops any ticker still queued, so repeated onHide calls leave a single one-second chain.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(ticker, 1000L);
    }

    @Override public void onShow(ViewGroup view) {
        // Stopped first so no tick fires after the card is gone. This and the listener removal run
        // even when no card was inflated.
        handler.removeCallbacksAndMessages(null);
        playerController.setListener(null);
        BaseCardBinding binding2 = binding;
        // Without a card, the method returns here and the observer stays attached to the current
        // video.
        if (binding2 == null) {
            return;
        }
        View root = binding2.getRoot();
        if (root == null) {
            return;
        }
        view.removeView(root);
        // The observer is detached from whatever content is bound at this moment.
        BasePlayerPresenter playbackItem = playerController.getContentLiveData().get();
        if (playbackItem != null) {
            ObservableField<MediaItem> currentVideoLive = playbackItem.getCurrentVideo();
            if (currentVideoLive != null) {
                currentVideoLive.removeOnPropertyChangedCallback(observer);
            }
        }
        binding = null;
    }

    @Override public boolean handlesKeyCode(int keyCode) {
        return DefaultImpls.dispatchKeyCode(this, keyCode);
    }

    @Override public boolean isRepeatableKey(int keyCode) {
        return DefaultImpls.handleKeyCodeFor(this, keyCode);
    }

    /**
     * DetailViewModel.Listener callback; it runs pending binding updates at once so the card
     * reflects the change immediately.
     */
    @Override public void onUpdated() {
        BaseCardBinding binding2 = binding;
        if (binding2 != null) {
            binding2.executePendingBindings();
        }
    }

    public final boolean isNotBuffering() {
        return !playerController.getLoadingState().get();
    }

    public final boolean hasCurrentItem() {
        return playerController.getAssetLiveData().get() != null;
    }

    /**
     * Moves the observer from the previous content's current-video field to the new one. If the
     * new field already holds an item, the observer is removed again right away and onDismiss runs
     * without waiting for a change. Passing null only detaches.
     */
    public final void bindPlaybackItem(BasePlayerPresenter item) {
        BasePlayerPresenter previous = playerController.getContentLiveData().get();
        if (previous != null && previous.getCurrentVideo() != null) {
            previous.getCurrentVideo().removeOnPropertyChangedCallback(observer);
        }
        playerController.getContentLiveData().set(item);
        ObservableField<MediaItem> currentVideoLive;
        BasePlayerPresenter b2 = playerController.getContentLiveData().get();
        if (b2 == null) {
            currentVideoLive = null;
        } else {
            currentVideoLive = b2.getCurrentVideo();
        }
        if (currentVideoLive != null) {
            currentVideoLive.addOnPropertyChangedCallback(observer);
        }
        if ((currentVideoLive == null ? null : currentVideoLive.get()) != null) {
            currentVideoLive.removeOnPropertyChangedCallback(observer);
            onDismiss.invoke();
        }
    }

    /**
     * Sets the bound content's remaining-time field to null; does nothing when there is no content
     * or no field.
     */
    public final void clearNextItem() {
        BasePlayerPresenter playbackItem = playerController.getContentLiveData().get();
        if (playbackItem != null) {
            ObservableField<Long> lv = playbackItem.getRemainingTime();
            if (lv != null) {
                lv.set(null);
            }
        }
    }

    /**
     * onNextItemReady is called from canMenu.
     */
    public interface BingeListener {
        void onNextItemReady(MediaItem item, DetailMedia detailMedia);
        void onCountdownEnd();
    }
}
