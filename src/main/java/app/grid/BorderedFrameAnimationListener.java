/*
 * Redraws a BorderedFrameLayout when an animation it listens to ends; every other animator
 * callback keeps the adapter's empty behaviour.
 */
package app.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public final class BorderedFrameAnimationListener extends AnimatorListenerAdapter {
    public final BorderedFrameLayout frame;

    public BorderedFrameAnimationListener(BorderedFrameLayout borderedFrameLayout) {
        this.frame = borderedFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        frame.invalidate();
    }
}
