/*
 * Reports a click on a recording poster through the adapter's onItemClick function.
 */
package app.grid.adapter;

import android.view.View;

import app.channels.list.NetworkRecordingItem;
import app.lane.poster.holder.SubtitledPosterViewHolder;

/**
 * A poster click listener for the recordings
 */
public final class PosterClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final SubtitledPosterViewHolder holder;

    public PosterClickListener(RecordingsAdapter adapter, SubtitledPosterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The item is read from the holder at click time, so a reused holder reports the item it
        // holds now; a holder without an item ignores the click.
        NetworkRecordingItem binding = holder.getItem();
        if (binding != null) {
            RecordingsAdapter.getOnItemClick(adapter).invoke(binding);
        }
    }
}
