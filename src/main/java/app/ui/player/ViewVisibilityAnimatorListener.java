package app.ui.player;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the view (VISIBLE, 0) while the animation runs, and makes it INVISIBLE (4) after it ends
 * or is cancelled, so it keeps its space.
 */
public final class ViewVisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public ViewVisibilityAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(4);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.view.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
