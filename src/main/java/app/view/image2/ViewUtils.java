/*
 * Static view helpers: loading an image URL for a view through Picasso, changing one padding side
 * or one margin while keeping the rest, and showing or hiding a view with a fade. Image loading
 * keeps one Picasso target per view in the view's tag, so repeated binds reuse it. A null URL
 * cancels the pending request and clears that tag.
 */
package app.view.image2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.base2.ResourceIds;
import app.image.ImageUrl;
import app.image2.HideOnAnimationEnd;
import app.image2.TargetTagClearer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ViewUtils {

    static {
        new ViewUtils();
    }

    public static final void bindImage(View view, ImageUrl imageUrl) {
        // The target lives under the ResourceIds.target tag key. Picasso cancels an earlier
        // request made into the same target, so binding a new URL replaces the old load instead of
        // adding a second one.
        Target target = (Target) view.getTag(ResourceIds.target);
        // A null URL is the clear path: the pending load is cancelled, the background removed and
        // the tag emptied, so the next bind creates a fresh target.
        if (imageUrl == null) {
            if (target != null) {
                Picasso.get().cancelRequest(target);
            }
            view.setBackground(null);
            view.setTag(ResourceIds.target, null);
            return;
        }
        if (target == null) {
            target = new TargetTagClearer(view);
            view.setTag(ResourceIds.target, target);
        }

        // Kotlin default-argument call: only the view and the url are passed
        Picasso.get().load(app.net.response.ViewUtils.formatViewSize$default(view, imageUrl, 0, 2, null)).into(target);
    }

    /**
     * Only the left side changes; the other three paddings are read back and passed unchanged. The
     * sibling padding setters follow the same pattern.
     */
    public static final void setPaddingLeft(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static final void setBottomMargin(View view, int margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing or non-margin layout params make this a no-op. Setting the params again is what
        // makes the parent lay the view out with the new margin.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        var marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams != null) {
            marginParams.bottomMargin = margin;
            view.setLayoutParams(marginParams);
        }
    }

    public static final void setTopMargin(View view, int margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same rule as the bottom margin: nothing happens unless the params are
        // MarginLayoutParams.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        var marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams != null) {
            marginParams.topMargin = margin;
            view.setLayoutParams(marginParams);
        }
    }

    public static final void setPaddingTop(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Takes a float and truncates it toward zero; for example, 12.9f becomes a 12-pixel left
     * margin.
     */
    public static final void setLeftMargin(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        var marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams != null) {
            marginParams.leftMargin = (int) margin;
            view.setLayoutParams(marginParams);
        }
    }

    public static final void setPaddingBottom(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. Showing always fades in over 600 ms; the animate flag
     * only affects hiding. A view already in the requested state is left alone, unless it is shown
     * while a fade is still running, in which case the fade-in is started again.
     */
    public static final void animateVisibility(View view, boolean visible, boolean animate) {
        AlphaAnimation animation;
        if (visible) {
            if (view.getVisibility() == View.VISIBLE) {
                Animation running = view.getAnimation();
                // A visible view with no fade still running is already fully shown, so nothing is
                // done.
                if (running == null || running.hasEnded()) {
                    return;
                }
                // A pending fade-out must not hide the view once it is cleared below.
                running.setAnimationListener(null);
            }
            view.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            // When hiding, a view that is already INVISIBLE or GONE is left as it is.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (animate) {
                animation = new AlphaAnimation(1.0f, 0.0f);
                // The view stays VISIBLE while it fades out; the listener attached here is what
                // acts when the fade ends.
                animation.setAnimationListener(new HideOnAnimationEnd(view));
            } else {
                // Without animation the view goes straight to GONE, which also frees its layout
                // space.
                view.setVisibility(View.GONE);
                return;
            }
        }
        animation.setDuration(600);
        // Clearing first stops any running fade; for example, a fade-out stopped halfway by a show
        // call restarts from alpha 0 up to 1.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
