/*
 * Abstract base for a playback controls binding. It holds the scrubber, the rewind, fast-forward,
 * back and close buttons, a progress view and the controls frame. Its three variables are a
 * SubtitleLoader named controlsViewModel, a PlayerLiveState and the scrubberVisible flag. A
 * subclass passes the views through the constructor and implements the three setters; only
 * scrubberVisible has a getter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.SubtitleLoader;
import app.player.controller.PlayerLiveState;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.player.PlayerProgressView;
import com.ralrevex.horizongo.core.view.player.VisualScrubberView;

public abstract class VodControlsBindingBase extends ViewDataBinding {
    // views
    public final VisualScrubberView scrubber;
    public final ImageView rewindButton;
    public final ImageView fastForwardButton;
    public final ImageView backButton;
    public final PlayerProgressView progressView;
    public final ImageView closeButton;
    public final HorizonFrameLayout controlsLayout;
    // variables
    public SubtitleLoader controlsViewModel;
    public PlayerLiveState playerState;
    public boolean scrubberVisible;

    /**
     * Each view is stored as passed into a final field, and localFieldCount goes to
     * ViewDataBinding for its observable slots.
     */
    public VodControlsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     VisualScrubberView scrubber, ImageView rewindButton, ImageView fastForwardButton,
                                     ImageView backButton, PlayerProgressView progressView, ImageView closeButton,
                                     HorizonFrameLayout controlsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.scrubber = scrubber;
        this.rewindButton = rewindButton;
        this.fastForwardButton = fastForwardButton;
        this.backButton = backButton;
        this.progressView = progressView;
        this.closeButton = closeButton;
        this.controlsLayout = controlsLayout;
    }

    /**
     * Returns the stored flag, which is false, the Java default, until something assigns it.
     */
    public boolean getScrubberVisible() {
        return scrubberVisible;
    }

    public abstract void setPlayerState(PlayerLiveState playerState);

    public abstract void setControlsViewModel(SubtitleLoader controlsViewModel);

    public abstract void setScrubberVisible(boolean scrubberVisible);
}
