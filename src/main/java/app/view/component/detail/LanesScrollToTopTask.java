/*
 * Asks the lanes view's scroll helper to scroll to the top edge of the binding's lanesRecycler,
 * and does nothing if the view has no scroll helper.
 */
package app.view.component.detail;

import app.ui.binding.DetailContentBindingBase;

import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

public final class LanesScrollToTopTask implements Runnable {

    public final DetailContentBindingBase binding;
    public final DetailLanesView view;

    @Override
    public final void run() {
        DetailLanesView.ScrollHelper scrollHelper = view.getScrollHelper();
        if (scrollHelper != null) {
            // The offset within the parent is read at run time, so posting the task after layout
            // gives the laid-out position.
            scrollHelper.scrollTo(binding.lanesRecycler.getTop());
        }
    }

    public LanesScrollToTopTask(DetailContentBindingBase detailContentBindingBase, DetailLanesView detailLanesView) {
        binding = detailContentBindingBase;
        view = detailLanesView;
    }
}
