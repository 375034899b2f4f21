/*
 * Animator listener that makes the given TextView VISIBLE when an animation starts, the
 * counterpart of HideViewOnEnd.
 */
package app.home.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class ShowViewOnStart extends AnimatorListenerAdapter {

    public final TextView view;

    /**
     * The view is kept in a public final field and read back when the start callback fires.
     */
    public ShowViewOnStart(TextView textView) {
        this.view = textView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        TextView textView = this.view;
        // Visible from the first frame.
        textView.setVisibility(View.VISIBLE);
    }
}
