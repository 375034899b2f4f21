/*
 * Abstract binding for a player overlay. It keeps the poster image, the top and bottom frame
 * layouts and the subtitle view passed to its constructor, plus two boolean flags, and leaves the
 * setters for control and subtitle visibility to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public abstract class PlayerOverlayBinding extends ViewDataBinding {

    public final ImageView mPosterView;
    public final HorizonFrameLayout mTopLayout;
    public final HorizonFrameLayout mBottomLayout;
    public final SubtitleView mSubtitleView;

    public boolean mOverlayVisible;
    public boolean mHasSubtitles;

    public PlayerOverlayBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivPoster, HorizonFrameLayout topLayout, HorizonFrameLayout bottomLayout, SubtitleView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.mPosterView = ivPoster;
        this.mTopLayout = topLayout;
        this.mBottomLayout = bottomLayout;
        this.mSubtitleView = subtitleView;
    }

    /**
     * Both setters are abstract; the implementing class decides how each flag maps to the views.
     */
    public abstract void setControlsVisible(boolean visible);

    public abstract void setSubtitlesVisible(boolean subtitlesVisible);

    public boolean isOverlayVisible() {
        return mHasSubtitles;
    }
}
