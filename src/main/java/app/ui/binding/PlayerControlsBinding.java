/*
 * Abstract base for a player-controls binding. It holds final references to the control views that
 * a concrete binding passes into its constructor, and leaves setting the playback model, the
 * playing state and the scrub model to subclasses. scrubbing is a plain public field with a
 * getter, and no code in this class writes it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.SubtitleLoader;
import app.player.controller.PlayerLiveState;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;
import com.ralrevex.horizongo.core.view.player.PlayerProgressView;
import com.ralrevex.horizongo.core.view.player.VisualScrubberView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView duration;
    public final ImageView fullscreenButton;
    public final LogoOrTitleView logoView;
    public final ImageView muteButton;
    /**
     * playbackModel and scrubModel start null, and this class never assigns them.
     */
    public SubtitleLoader playbackModel;
    public final ImageView playerOverlay;
    public final PlayerProgressView progressView;
    public final VisualScrubberView scrubber;
    public boolean scrubbing;
    public PlayerLiveState scrubModel;
    public final TextView title;
    public final HorizonRelativeLayout layoutRoot;

    /**
     * n is passed to ViewDataBinding as the number of observable fields. Each view argument is
     * stored unchanged in its matching final field.
     */
    public PlayerControlsBinding(final Object o, final View view, final int n, final TextView duration, final LogoOrTitleView logoView, final VisualScrubberView scrubber, final ImageView backButton, final TextView title, final ImageView playerOverlay, final ImageView fullscreenButton, final PlayerProgressView progressView, final ImageView muteButton, final HorizonRelativeLayout layoutRoot) {
        super(o, view, n);
        this.duration = duration;
        this.logoView = logoView;
        this.scrubber = scrubber;
        this.backButton = backButton;
        this.title = title;
        this.playerOverlay = playerOverlay;
        this.fullscreenButton = fullscreenButton;
        this.progressView = progressView;
        this.muteButton = muteButton;
        this.layoutRoot = layoutRoot;
    }

    public boolean isScrubbing() {
        return this.scrubbing;
    }

    /**
     * Each of these setters is implemented by the concrete binding.
     */
    public abstract void setPlaybackModel(final SubtitleLoader p0);

    public abstract void setPlaying(final boolean p0);

    public abstract void setScrubModel(final PlayerLiveState p0);
}
