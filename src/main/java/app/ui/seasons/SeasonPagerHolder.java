/*
 * Shows a ChannelCarousel as a sliding pager of images inside a ViewAnimator, one
 * ScaleToFitImageView per carousel item. bind rebuilds the pages only when given a different
 * carousel, but always updates the root's selected state. slideNext and slidePrevious set the
 * slide direction, then step the carousel and the animator together, keeping the carousel's
 * position and the shown page in step. showPage moves the animator alone.
 */
package app.ui.seasons;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.base2.Drawables;
import app.image2.ImageLoader;
import app.ui.widget.view.ScaleToFitImageView;
import app.ui.binding.AbstractPageIndicatorBinding;
import app.carousel.ChannelCarousel;
import app.image.ImageUrl;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonPagerHolder extends RecyclerView.ViewHolder {
    public final AbstractPageIndicatorBinding binding;
    public ChannelCarousel season;

    public SeasonPagerHolder(AbstractPageIndicatorBinding abstractPageIndicatorBinding) {
        super(abstractPageIndicatorBinding.getRoot());
        this.binding = abstractPageIndicatorBinding;
        // ViewAnimator hides undisplayed pages as gone, and these are then left out of measuring,
        // so the pager sizes to the shown page.
        this.binding.animator.setMeasureAllChildren(false);
    }

    public final boolean slideNext() {
        ChannelCarousel channelCarousel = this.season;
        // With no carousel or fewer than two items there is nothing to slide to, so false is
        // returned and nothing changes.
        if ((channelCarousel != null ? channelCarousel.getSize() : 0) <= 1) {
            return false;
        }
        ViewAnimator viewAnimator = this.binding.animator;
        // Animations are set before showNext so this step slides in from the right and out to the
        // left; slidePrevious uses the opposite pair.
        viewAnimator.setInAnimation(AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.slide_in_right));
        viewAnimator = this.binding.animator;
        viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.slide_out_left));
        ChannelCarousel channelCarousel2 = this.season;
        if (channelCarousel2 != null) {
            channelCarousel2.next();
        }
        viewAnimator = this.binding.animator;
        viewAnimator.showNext();
        return true;
    }

    public final boolean slidePrevious() {
        ChannelCarousel channelCarousel = this.season;
        if ((channelCarousel != null ? channelCarousel.getSize() : 0) <= 1) {
            return false;
        }
        ViewAnimator viewAnimator = this.binding.animator;
        viewAnimator.setInAnimation(AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.slide_in_left));
        viewAnimator = this.binding.animator;
        viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.slide_out_right));
        ChannelCarousel channelCarousel2 = this.season;
        if (channelCarousel2 != null) {
            channelCarousel2.previous();
        }
        viewAnimator = this.binding.animator;
        viewAnimator.showPrevious();
        return true;
    }

    public final void showPage(int i) {
        ViewAnimator viewAnimator = this.binding.animator;
        // ViewAnimator wraps an out-of-range index, sending the child count to page 0 and -1 to
        // the last page; the carousel's position is left unchanged.
        viewAnimator.setDisplayedChild(i);
    }

    public final void bind(ChannelCarousel channelCarousel, boolean selected) {
        // areEqual compares with equals, so an equal carousel keeps its existing image views and
        // loaded images.
        if (!Intrinsics.areEqual(this.season, channelCarousel)) {
            this.season = channelCarousel;
            this.binding.setPageIndicator(channelCarousel);
            this.binding.animator.removeAllViews();
            for (ImageUrl page : channelCarousel.getItems()) {
                ImageView scaleToFitImageView = new ScaleToFitImageView(this.binding.getRoot().getContext(), null, 0, 6, null);
                scaleToFitImageView.setScaleType(ImageView.ScaleType.MATRIX);
                // Each page fills the pager.
                scaleToFitImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.binding.animator.addView(scaleToFitImageView);
                ImageLoader.loadImage(scaleToFitImageView, page, Drawables.episode_placeholder);
            }
        }
        this.binding.getRoot().setSelected(selected);
    }
}
