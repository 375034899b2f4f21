/*
 * Animator listener that hides the given TextView when an animation ends; the other callbacks keep
 * the adapter's empty defaults.
 */
package app.home.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class HideViewOnEnd extends AnimatorListenerAdapter {

    public final TextView view;

    public HideViewOnEnd(TextView textView) {
        this.view = textView;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation hides the view
     * too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        TextView textView = this.view;
        // GONE, so the view also stops taking layout space.
        textView.setVisibility(View.GONE);
    }
}
