/*
 * Handles a tap on a poster cell: it reads the item last bound to the holder and passes it to the
 * adapter's listener with the partial flag set to false.
 */
package app.lane.poster;

import android.view.View;

import app.channels.list.ChannelStreamItem;
import app.lane.poster.holder.SimplePosterViewHolder;

public final class PosterClickListener implements View.OnClickListener {
    public final PosterLaneAdapter adapter;
    public final SimplePosterViewHolder holder;
    public PosterClickListener(PosterLaneAdapter adapter, SimplePosterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view) {
        ChannelStreamItem item = holder.getItem();
        // A holder that has not been bound yet has no item, so the tap does nothing.
        if (item != null) {
            PosterLaneAdapter.getListener(this.adapter).onItemSelected(item, false);
        }
    }

}
