package app.ui.recycler.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An item animator that produces a slide-down/fade-out remove animation
 */
public final class SlideFadeItemAnimator extends DefaultItemAnimator {

    @Deprecated
    public static final Companion companion = new Companion(null);

    /**
     * Holders queued by animateRemove(holder) wait here until runPendingAnimations() starts their
     * slide. A started slide moves its holder to animatingRemovals until its listener takes it out.
     */
    public final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> animatingRemovals = new ArrayList<>();

    public SlideFadeItemAnimator() {
        setMoveDuration(250L);
        setChangeDuration(250L);
        setAddDuration(250L);
    }

    @Override
    public void endAnimation(final RecyclerView.ViewHolder holder) {
        // The predicate calls dispatchRemoveFinished(holder) on the first match, so a queued
        // removal that is dropped here is still closed off.
        CollectionUtils.removeFirstMatching(pendingRemovals, new PendingRemovalPredicate(this, holder));
        ViewPropertyAnimator animation = holder.itemView.animate();
        if (animation != null) {
            animation.cancel();
        }
        animatingRemovals.remove(holder);
        super.endAnimation(holder);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Clearing any earlier entry first means this path never queues the same holder twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft,
            int toTop) {
        // No change animation runs here. The same holder is passed only once, with true.
        dispatchChangeFinished(oldHolder, true);
        if (!Intrinsics.areEqual(oldHolder, newHolder)) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        // Reports running while any removal is queued or sliding, on top of the superclass state.
        return super.isRunning() || !pendingRemovals.isEmpty() || !animatingRemovals.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Queued removals that never started are closed with dispatchRemoveFinished(holder)
        // directly. Running slides are only canceled here.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            dispatchRemoveFinished(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(animatingRemovals)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public void runPendingAnimations() {
        // Superclass work runs first, then every queued removal starts in the same pass.
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animateRemoveSlide(holder);
        }
        pendingRemovals.clear();
    }

    public final void dispatchIfIdle() {
        // dispatchAnimationsFinished() is called only once nothing is queued or running here or in
        // the superclass.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public final void animateRemoveSlide(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Negative elevation draws the sliding item beneath its neighbours. The listener resets it
        // to 0.
        view.setElevation(-1f);
        ViewPropertyAnimator animator = view.animate();
        // Added before start so isRunning() already counts it as running.
        animatingRemovals.add(holder);
        // Slides down three item heights while fading to 20% alpha. For example, a 120 px view
        // moves 360 px.
        animator.setDuration(getRemoveDuration())
                .translationYBy(view.getHeight() * 3)
                .alpha(0.2f)
                .setInterpolator(new AccelerateInterpolator(2f))
                .setListener(new RemoveAnimatorListener(this, holder, view, animator))
                .start();
    }

    public static final void tryDispatchIfIdle(SlideFadeItemAnimator animator) {
        animator.dispatchIfIdle();
    }

    public static final List getAnimatingRemovals(SlideFadeItemAnimator animator) {
        return animator.animatingRemovals;
    }

    public static final Companion getCompanion() {
        return companion;
    }

    static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
