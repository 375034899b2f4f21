/*
 * Shows the breadcrumb bar only while the bound list sits near its top, checking again on every
 * scroll event.
 */
package app.ui.settings2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListContainerBinding;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final ListContainerBinding binding;
    public final Context context;

    public ScrollVisibilityListener(ListContainerBinding binding, Context context) {
        super();
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reads the offset from the bound list, not from the recyclerView argument; dx and dy are
        // not used.
        float offset = this.binding.recyclerView.computeVerticalScrollOffset();
        SettingsFragment.getScrollThreshold();
        // Hide the breadcrumb bar once the list is scrolled past 48dp
        if (offset > 48 * this.context.getResources().getDisplayMetrics().density) {
            this.binding.breadcrumbBar.getRoot().setVisibility(View.GONE);
        } else {
            this.binding.breadcrumbBar.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
