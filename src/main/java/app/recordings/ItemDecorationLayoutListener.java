package app.recordings;

import app.R;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.GridRowSpacing;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

/**
 * Builds the grid spacing on the first global layout pass.
 */
public final class ItemDecorationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecordingGroupActivity activity;

    @Override
    public final void onGlobalLayout() {
        // Changing the decorations lays the grid out again, so the listener removes itself.
        RecordingGroupActivity.getBinding(this.activity).recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Drop all existing decorations before adding the spacing again
        while (RecordingGroupActivity.getBinding(this.activity).recyclerView.getItemDecorationCount() > 0) {
            RecordingGroupActivity.getBinding(this.activity).recyclerView.removeItemDecorationAt(0);
        }

        RecyclerView recyclerView = RecordingGroupActivity.getBinding(this.activity).recyclerView;
        int itemSpacing = this.activity.getResources().getDimensionPixelSize(R.dimen.watchlist_item_spacing);
        int bottomMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.saved_grid_episodes_bottom_margin);
        recyclerView.addItemDecoration(new GridRowSpacing(4, 0, itemSpacing, bottomMargin));
    }

    public ItemDecorationLayoutListener(RecordingGroupActivity activity) {
        this.activity = activity;
    }
}
