package app.recordings.ui;

import app.R;
import android.content.Context;
import android.view.ViewTreeObserver;

import app.grid.GridSpacingItemDecoration;

public final class ItemDecorationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        // Global layout fires repeatedly. Removing every decoration first leaves exactly one
        // spacing decoration instead of stacking a new one each pass.
        while (RecordingsFragment.getBinding(fragment).recyclerView.getItemDecorationCount() > 0)
            RecordingsFragment.getBinding(fragment).recyclerView.removeItemDecorationAt(0);

        // 6 columns match the grid span count, and both dimensions are read again on each layout
        // pass.
        RecordingsFragment.getBinding(fragment).recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, context.getResources().getDimensionPixelSize(R.dimen.recording_poster_width), 0, context.getResources().getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)));
    }

    public ItemDecorationListener(RecordingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public final Context context;
    public final RecordingsFragment fragment;
}
