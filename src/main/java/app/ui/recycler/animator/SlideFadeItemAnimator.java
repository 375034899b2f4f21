package app.ui.recycler.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import b.q.a.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An item animator that produces a slide-down/fade-out remove animation
 */
public final class SlideFadeItemAnimator extends m_2 {

    @Deprecated
    public static final Companion companion = new Companion(null);

    /**
     * Holders queued by g(holder) wait here until i() starts their slide. A started slide moves
     * its holder to animatingRemovals until its listener takes it out.
     */
    public final List<RecyclerView.x> pendingRemovals = new ArrayList<>();
    public final List<RecyclerView.x> animatingRemovals = new ArrayList<>();

    public SlideFadeItemAnimator() {
        c(250L);
        b(250L);
        a(250L);
    }

    @Override
    public void c(final RecyclerView.x holder) {
        // The predicate calls l(holder) on the first match, so a queued removal that is dropped
        // here is still closed off.
        CollectionUtils.removeFirstMatching(pendingRemovals, new PendingRemovalPredicate(this, holder));
        ViewPropertyAnimator animation = holder.g.animate();
        if (animation != null) {
            animation.cancel();
        }
        animatingRemovals.remove(holder);
        super.c(holder);
    }

    @Override
    public boolean g(RecyclerView.x holder) {
        // Clearing any earlier entry first means this path never queues the same holder twice.
        c(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean a(RecyclerView.x oldHolder, RecyclerView.x newHolder, int fromLeft, int fromTop, int toLeft,
            int toTop) {
        // No change animation runs here. The same holder is passed only once, with true.
        a(oldHolder, true);
        if (!Intrinsics.areEqual(oldHolder, newHolder)) {
            a(newHolder, false);
        }
        return false;
    }

    @Override
    public boolean g() {
        // Reports running while any removal is queued or sliding, on top of the superclass state.
        return super.g() || !pendingRemovals.isEmpty() || !animatingRemovals.isEmpty();
    }

    @Override
    public void b() {
        // Queued removals that never started are closed with l(holder) directly. Running slides
        // are only canceled here.
        for (RecyclerView.x holder : pendingRemovals) {
            l(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.x holder : animatingRemovals) {
            holder.g.animate().cancel();
        }
        super.b();
    }

    @Override
    public void i() {
        // Superclass work runs first, then every queued removal starts in the same pass.
        super.i();
        for (RecyclerView.x holder : pendingRemovals) {
            animateRemoveSlide(holder);
        }
        pendingRemovals.clear();
    }

    public final void dispatchIfIdle() {
        // a() is called only once nothing is queued or running here or in the superclass.
        if (!g()) {
            a();
        }
    }

    public final void animateRemoveSlide(RecyclerView.x holder) {
        View view = holder.g;
        // Negative elevation draws the sliding item beneath its neighbours. The listener resets it
        // to 0.
        view.setElevation(-1f);
        ViewPropertyAnimator animator = view.animate();
        // Added before start so g() already counts it as running.
        animatingRemovals.add(holder);
        // Slides down three item heights while fading to 20% alpha. For example, a 120 px view
        // moves 360 px.
        animator.setDuration(f())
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
