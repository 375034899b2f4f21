/*
 * Shows the VOD playback controls over the player and refreshes them while visible. The binding is
 * inflated on the first onHide and then kept. onHide adds its root to the group, resets the
 * PlaybackController, runs onFinished and starts a repeating updateTime tick. onShow cancels the
 * tick and removes the root but keeps the binding. bind stores the session, finish callback and
 * seek listener, and hands them to the controller at once if the binding exists, otherwise when it
 * is created.
 */
package app.decoration;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.breadcrumb.OverlayVisibilityListener;
import app.breadcrumb.StillWatchingEvents;
import app.breadcrumb.StillWatchingTimeoutListener;
import app.entitlement.PlayerPermissions;
import app.player.controller.PlayerLiveState;
import app.channels.lastwatched.SubtitleLoader;
import app.ticker.TickScheduler;
import app.ui.binding.VodControlsBindingBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Overlay with the VOD playback controls.
 */
public final class VodControlsDecoration implements OverlayVisibilityListener {
    public final TickScheduler playerController;
    /**
     * Built in the constructor with a ProgressFocusFunction, so its focus reports arrive at
     * onProgressFocusChanged.
     */
    public final PlaybackController vodController;
    /**
     * May be null; updateTime then skips the scrub update.
     */
    public final SubtitleLoader trackSelector;
    /**
     * Created by createBinding and reused by every later onHide.
     */
    public VodControlsBindingBase binding;
    public Function0<Unit> onFinished;
    public Function2<? super Long, ? super Boolean, Unit> onProgressChanged;
    /**
     * Kept so a binding created after bind still receives the session.
     */
    public PlayerLiveState playerState;

    static {
        new ConstructorMarker(null);
    }

    public VodControlsDecoration(TickScheduler playerController, StillWatchingEvents events,
                                 StillWatchingTimeoutListener timeoutListener, boolean scrubberVisible,
                                 SubtitleLoader trackSelector) {
        this.playerController = playerController;
        this.trackSelector = trackSelector;
        vodController = new PlaybackController(events, timeoutListener, scrubberVisible,
                new ProgressFocusFunction(this));
    }

    /**
     * Static entry points used by ProgressFocusFunction and UpdateTimeFunction.
     */
    public static final void dispatchProgressFocus(VodControlsDecoration decoration, boolean visible) {
        decoration.onProgressFocusChanged(visible);
    }

    public static final void dispatchUpdateTime(VodControlsDecoration decoration) {
        decoration.updateTime();
    }

    public final PlaybackController getVodController() {
        return vodController;
    }

    @Override
    public void onShow(ViewGroup viewGroup) {
        // Same key as the schedule call in onHide, so updateTime stops while the controls are
        // removed.
        playerController.cancel("vod_update_time");
        ViewDataBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        View root = binding.getRoot();
        if (root == null) {
            return;
        }
        // The binding is kept, so the next onHide re-adds this same root.
        viewGroup.removeView(root);
    }

    @Override
    public void onHide(ViewGroup viewGroup) {
        VodControlsBindingBase binding = this.binding;
        VodControlsBindingBase controlsBinding = binding;
        if (binding == null) {
            controlsBinding = this.createBinding(viewGroup);
        }

        VodControlsBindingBase vodBinding = controlsBinding;
        View root = vodBinding.getRoot();
        // Inflated without attaching, so the root is added here; it must not still have a parent,
        // or addView throws.
        viewGroup.addView(root);
        vodController.resetState();
        Function0<Unit> onFinished = this.onFinished;
        if (onFinished != null) {
            onFinished.invoke();
        }
        // Registered under the key that onShow cancels.
        playerController.schedule("vod_update_time", 500, new UpdateTimeFunction(this));
    }

    public final VodControlsBindingBase createBinding(ViewGroup container) {
        ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                R.layout.layout_vod_controls, container, false);
        if (viewBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        VodControlsBindingBase binding = (VodControlsBindingBase) viewBinding;
        binding.controlsLayout.setKeyListener(new VodKeyListener(this));
        binding.scrubber.setProgressView(binding.progressView);
        // playerState may still be null here; the session and seek listener reach the controller
        // only when they are set.
        binding.setPlayerState(playerState);
        binding.setControlsViewModel(trackSelector);
        vodController.setBinding(binding);
        PlayerLiveState playerState = this.playerState;
        if (playerState != null) {
            vodController.setSession(playerState);
        }
        Function2<? super Long, ? super Boolean, Unit> seekHandler = this.onProgressChanged;
        if (seekHandler != null) {
            vodController.setSeekListener(seekHandler);
        }

        this.binding = binding;
        return binding;
    }

    /**
     * Can be called before the binding exists: the values are stored and createBinding applies
     * them later.
     */
    public final void bind(PlayerLiveState playerState,
                           Function0<Unit> onFinished,
                           Function2<? super Long, ? super Boolean, Unit> onProgressChanged) {
        VodControlsBindingBase binding = this.binding;
        if (binding != null) {
            binding.setPlayerState(playerState);
        }

        this.onFinished = onFinished;
        this.onProgressChanged = onProgressChanged;
        this.playerState = playerState;
        if (this.binding != null) {
            vodController.setSession(playerState);
            vodController.setSeekListener(onProgressChanged);
        }
    }

    /**
     * Runs on every tick. It invokes onFinished, then, only while the scrubber is visible and a
     * track selector exists, passes the current position, or −1 when no state is bound.
     */
    public final void updateTime() {
        Function0<Unit> onFinished = this.onFinished;
        if (onFinished != null) {
            onFinished.invoke();
        }

        VodControlsBindingBase binding = this.binding;
        if (binding != null) {
            boolean scrubberVisible = binding.getScrubberVisible();
            if (scrubberVisible) {
                SubtitleLoader trackSelector = this.trackSelector;
                if (trackSelector != null) {
                    PlayerLiveState state = this.playerState;
                    trackSelector.updateScrubPosition(state != null ? state.getPosition() : -1L);
                }
            }
        }
    }

    public final void setPermissions(PlayerPermissions permissions) {
        vodController.setPermissions(permissions);
    }

    /**
     * Ignored until the binding exists.
     */
    public final void onProgressFocusChanged(boolean visible) {
        VodControlsBindingBase binding = this.binding;
        if (binding != null) {
            binding.setScrubberVisible(visible);
        }
    }

    private static final class ConstructorMarker {
        public ConstructorMarker() {}

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
