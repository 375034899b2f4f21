package app.recordings;

import app.R;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.GridRowSpacing;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

/**
 * Rebuilds the grid spacing on every global layout pass.
 */
public final class ItemDecorationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecordingGroupActivity activity;

    @Override
    public final void onGlobalLayout() {
        // Drop all existing decorations before adding the spacing again
        while (RecordingGroupActivity.getBinding(this.activity).recyclerView.getItemDecorationCount() > 0) {
            RecordingGroupActivity.getBinding(this.activity).recyclerView.removeItemDecorationAt(0);
        }

        RecyclerView recyclerView = RecordingGroupActivity.getBinding(this.activity).recyclerView;
        int itemSpacing = this.activity.getResources().getDimensionPixelSize(R.dimen.watchlist_item_spacing);
        int bottomMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.saved_grid_episodes_bottom_margin);
        // Clearing first means repeated layout passes leave a single spacing decoration instead of
        // stacking them.
        recyclerView.addItemDecoration(new GridRowSpacing(4, 0, itemSpacing, bottomMargin));
    }

    public ItemDecorationLayoutListener(RecordingGroupActivity activity) {
        this.activity = activity;
    }
}
