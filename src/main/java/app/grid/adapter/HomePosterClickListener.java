/*
 * Handles a click on a home poster by passing the holder's current item to the listener's
 * onItemDeselected.
 */
package app.grid.adapter;

import android.view.View;

import app.channels.list.RecordingPosterViewModel;
import app.lane.poster.holder.AdultPosterViewHolder;

/**
 * A poster click listener for the recordings
 */
public final class HomePosterClickListener implements View.OnClickListener {
    public final HomeGridAdapter adapter;
    public final AdultPosterViewHolder holder;

    public HomePosterClickListener(HomeGridAdapter adapter, AdultPosterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time rather than captured when the listener is created, because holders
        // are reused; a null item is ignored.
        RecordingPosterViewModel item = holder.getItem();
        if (item != null) {
            HomeGridAdapter.getListener(adapter).onItemDeselected(item);
        }
    }
}
