/*
 * Holds the three player-layout views as final fields. The constructor takes the progress bar
 * before the frame, and PlayerBinding keeps that order when it passes the mapped views at indexes
 * 1, 2 and 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavarix.android.sdk.playback.FrequencyPlayerView;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public abstract class PlayerBindingBase extends ViewDataBinding {

    public final FrequencyPlayerView playerView;
    public final HorizonFrameLayout frame;
    public final CustomProgressBar progressBar;

    public PlayerBindingBase(final Object view, final View component, final int i,
                             final FrequencyPlayerView playerView,
                             final CustomProgressBar progressBar, final HorizonFrameLayout frame) {
        super(view, component, i);
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.frame = frame;
    }
}
