package app.recordings.ui;

import app.R;
import android.content.Context;
import android.view.ViewTreeObserver;

import app.grid.GridSpacingItemDecoration;

public final class ItemDecorationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        // Changing the decorations lays the grid out again, so the listener removes itself after
        // one pass; removing every decoration first leaves exactly one spacing decoration.
        RecordingsFragment.getBinding(fragment).recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        while (RecordingsFragment.getBinding(fragment).recyclerView.getItemDecorationCount() > 0)
            RecordingsFragment.getBinding(fragment).recyclerView.removeItemDecorationAt(0);

        // 6 columns match the grid span count.
        RecordingsFragment.getBinding(fragment).recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, context.getResources().getDimensionPixelSize(R.dimen.recording_poster_width), 0, context.getResources().getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)));
    }

    public ItemDecorationListener(RecordingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public final Context context;
    public final RecordingsFragment fragment;
}
