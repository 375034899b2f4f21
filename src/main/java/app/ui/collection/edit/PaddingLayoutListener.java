/*
 * Layout listener that gives a BaseEditCollectionActivity's recycler view equal left and right
 * padding, worked out from the root view's width and the value of getTitleResId, with top and
 * bottom padding set to zero.
 */
package app.ui.collection.edit;

import android.view.ViewTreeObserver;

public final class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseEditCollectionActivity activity;

    public PaddingLayoutListener(final BaseEditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Centre the content horizontally once the root is laid out, then stop listening
        final int padding = BaseEditCollectionActivity.getBinding(this.activity).getRoot().getWidth() / 2
                - this.activity.getTitleResId() / 2;
        // For a root width of 1080 and 600 from getTitleResId, the padding is 540 - 300 = 240 on
        // each side; a negative result is passed on as is.
        BaseEditCollectionActivity.getBinding(this.activity).recyclerView.setPadding(padding, 0, padding, 0);
        // Removing the listener here stops later layout passes from recomputing the padding.
        BaseEditCollectionActivity.getBinding(this.activity).getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
