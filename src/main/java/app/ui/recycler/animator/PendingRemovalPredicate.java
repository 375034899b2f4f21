package app.ui.recycler.animator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches the given holder and, on a match, dispatches its removal as finished.
 */
public final class PendingRemovalPredicate extends Lambda implements Function1 {

    public final SlideFadeItemAnimator owner;
    public final RecyclerView.ViewHolder holder;

    public PendingRemovalPredicate(SlideFadeItemAnimator owner, RecyclerView.ViewHolder holder) {
        super(1);
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Match uses null-safe equals. dispatchRemoveFinished(holder) runs as a side effect for each
     * match, so the caller stops at the first match to call it once.
     */
    public final boolean removeIfMatching(RecyclerView.ViewHolder x) {
        boolean result = false;
        if (Intrinsics.areEqual(holder, x)) {
            owner.dispatchRemoveFinished(holder);
            result = true;
        }
        return result;
    }

    @Override
    public Object invoke(Object p1) {
        return removeIfMatching((RecyclerView.ViewHolder)p1);
    }
}
