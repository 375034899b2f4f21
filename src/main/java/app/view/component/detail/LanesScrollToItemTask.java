/*
 * Asks the lanes view's scroll helper to scroll to the top edge of the binding's otherRecycler;
 * when the view has no scroll helper, the task does nothing.
 */
package app.view.component.detail;

import app.ui.binding.DetailContentBindingBase;

import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

public final class LanesScrollToItemTask implements Runnable {

    public final DetailContentBindingBase binding;
    public final DetailLanesView view;

    @Override
    public final void run() {
        DetailLanesView.ScrollHelper scrollHelper = view.getScrollHelper();
        if (scrollHelper != null) {
            // getTop is read when the task runs, so a task posted after layout uses the recycler's
            // laid-out offset within its parent.
            scrollHelper.scrollTo(binding.otherRecycler.getTop());
        }
    }

    public LanesScrollToItemTask(DetailContentBindingBase detailContentBindingBase, DetailLanesView detailLanesView) {
        binding = detailContentBindingBase;
        view = detailLanesView;
    }
}
