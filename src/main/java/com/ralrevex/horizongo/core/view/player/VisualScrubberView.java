/*
 * Image view that slides horizontally to follow a position along a linked PlayerProgressView, and
 * does nothing until one is set.
 */
package com.ralrevex.horizongo.core.view.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class VisualScrubberView extends AppCompatImageView {
    public PlayerProgressView progressView;

    public VisualScrubberView(Context context) {
        this(context, (AttributeSet) null);
    }

    public VisualScrubberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualScrubberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final PlayerProgressView getProgressView() {
        return progressView;
    }

    public final void setProgressView(PlayerProgressView progressView) {
        this.progressView = progressView;
    }

    public final void setProgress(double value) {
        PlayerProgressView progressView = this.progressView;
        if (progressView != null) {
            int width = this.getWidth();
            int left = progressView.getLeft();
            // Example: progress view from 0 to 1000, value 0.5, width 200, thumb 16, own left 0.
            // Position is 500. The lower bound is max(100, 500 - 100 - 32) = 368 and the upper
            // bound is 1000 - 200 - 0 - 8 = 792, so translationX becomes 368.
            int position = (int) ((progressView.getRight() - left) * value + left);
            int halfWidth = width / 2;
            this.setTranslationX(Math.min(Math.max(halfWidth, position - halfWidth - progressView.getThumbSize() * 2),
                    progressView.getRight() - width - this.getLeft() - progressView.getThumbSize() / 2));
        }

    }
}
