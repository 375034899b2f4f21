package app.ui.player;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the view (VISIBLE) while the animation runs, and makes it INVISIBLE after it ends
 * or is cancelled, so it keeps its space.
 */
public final class ViewVisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public ViewVisibilityAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
