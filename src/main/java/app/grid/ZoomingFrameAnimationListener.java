/*
 * Redraws a ZoomingFramelayout once an animation it listens to has ended; the other animator
 * callbacks are left empty.
 */
package app.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrevex.horizongo.core.view.component.ZoomingFramelayout;

public final class ZoomingFrameAnimationListener extends AnimatorListenerAdapter {
    public final ZoomingFramelayout frame;

    public ZoomingFrameAnimationListener(ZoomingFramelayout zoomingFramelayout) {
        this.frame = zoomingFramelayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        frame.invalidate();
    }
}
