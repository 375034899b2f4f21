/*
 * Handles one item's remove slide. On start it reports the removal as starting. On end it resets
 * the view's elevation, alpha and translation, reports the removal finished and takes the holder
 * out of the animator's running removals. It then lets the animator report all animations done
 * once nothing is left running.
 */
package app.ui.recycler.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveAnimatorListener extends AnimatorListenerAdapter {

    public final SlideFadeItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public RemoveAnimatorListener(SlideFadeItemAnimator owner, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = owner;
        this.holder = holder;
        this.itemView = itemView;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SlideFadeItemAnimator.getCompanion();
        itemView.setElevation(0.0F);
        // Cleared because a view reuses one property animator, so later animations on it would
        // otherwise call this listener again.
        animator.setListener(null);
        SlideFadeItemAnimator.getCompanion();
        itemView.setAlpha(1.0F);
        itemView.setTranslationY(0.0F);
        owner.dispatchRemoveFinished(holder);
        SlideFadeItemAnimator.getAnimatingRemovals(owner).remove(holder);
        SlideFadeItemAnimator.tryDispatchIfIdle(owner);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchRemoveStarting(holder);
    }
}
