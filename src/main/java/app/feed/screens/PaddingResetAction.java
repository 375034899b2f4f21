/*
 * Sets the layout fragment's recycler view top padding to 16dp and stores false as its
 * pending-empty flag. When the direct parent fragment is a BackHandlerFragment, it also calls
 * setCollapsed(false) on that parent.
 */
package app.feed.screens;

import android.view.ViewGroup;

import app.overlay.BackHandlerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaddingResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final FeedLayoutFragment fragment;

    public PaddingResetAction(FeedLayoutFragment feedLayoutFragment) {
        super(0);
        fragment = feedLayoutFragment;
    }

    @Override
    public Unit invoke() {
        adjustPadding();
        return Unit.INSTANCE;
    }

    public final void adjustPadding() {
        FeedLayoutFragment feedLayoutFragment = fragment;
        // The padding call below keeps left, right and bottom, and converts 16dp by display
        // density with truncation: density 2.0 gives 32px, and 1.33 gives 21px.
        ViewGroup viewGroup = FeedLayoutFragment.getBinding(feedLayoutFragment).recyclerView;
        // 16dp top padding
        viewGroup.setPadding(viewGroup.getPaddingLeft(), (int) (16 * viewGroup.getContext().getResources().getDisplayMetrics().density), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        FeedLayoutFragment.setPendingEmpty(fragment, Boolean.valueOf(false));
        androidx.fragment.app.Fragment parent = fragment.getParentFragment();
        // Only the direct parent is checked; ancestors further up are not searched.
        if (!(parent instanceof BackHandlerFragment)) {
            parent = null;
        }
        BackHandlerFragment backHandlerFragment = (BackHandlerFragment) parent;
        if (backHandlerFragment != null) {
            backHandlerFragment.setCollapsed(false);
        }
    }
}
