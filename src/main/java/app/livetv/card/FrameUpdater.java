package app.livetv.card;

import android.view.Choreographer;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

/**
 * Choreographer runs a posted callback once, so each refresh needs another post.
 */
public final class FrameUpdater implements Choreographer.FrameCallback {
    public final LiveTvCardView cardView;

    public FrameUpdater(LiveTvCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.cardView.refreshProgress();
    }
}
