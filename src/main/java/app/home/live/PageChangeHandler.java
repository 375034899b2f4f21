/*
 * Observer of the rotation index that loads the matching channel image into the animator child at
 * that index and slides to it.
 */
package app.home.live;

import app.R;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import app.image.ImageUrl;
import app.net.response.ViewUtils;

import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PageChangeHandler extends Lambda implements Function1 {
    public final AnonymousPlayerFragment owner;

    @Override
    public Object invoke(Object index) {
        this.showPage((Integer) index);
        return Unit.INSTANCE;
    }

    public final void showPage(Integer index) {
        // A null index does nothing.
        if (index == null) {
            return;
        }

        // getChildAt returns null for an index outside the current children; then no image is
        // loaded, but the switch below still runs.
        ImageView imageView = (ImageView) AnonymousPlayerFragment.getBinding(owner).animator.getChildAt(index);
        List<ImageUrl> channels = (List) AnonymousPlayerFragment.getViewModel(owner).getChannels().get();
        if (channels != null) {
            if (imageView != null) {
                AnimatedImageTarget target = new AnimatedImageTarget(this, imageView, channels, index);
                // Clearing drops every earlier target, including the first image's target, so only
                // the current load stays referenced.
                AnonymousPlayerFragment.getImageTargets(owner).clear();
                AnonymousPlayerFragment.getImageTargets(owner).add(target);
                Picasso.get().load(ViewUtils.formatViewSize$default(imageView, channels.get(index.intValue()), 0, 2, null)).into(target);
            }

            ViewAnimator animator = AnonymousPlayerFragment.getBinding(owner).animator;
            // The slide animations are set before each switch, so every page change slides in from
            // the right.
            animator.setInAnimation(AnimationUtils.loadAnimation(animator.getContext(), R.anim.slide_in_right));
            animator.setOutAnimation(AnimationUtils.loadAnimation(animator.getContext(), R.anim.slide_out_left));
            // ViewAnimator wraps an out-of-range index, so with three children an index of 3 shows
            // child 0.
            animator.setDisplayedChild(index);
        }
    }

    public PageChangeHandler(AnonymousPlayerFragment owner) {
        super(1);
        this.owner = owner;
    }
}
