/*
 * Handles a click on a channel poster row by reading the holder's item when the click happens and
 * passing its key to the adapter's selectItem; a holder with no item does nothing.
 */
package app.episode.adapter;

import android.view.View;

import app.channels.list.PosterViewModel;
import app.lane.poster.holder.ChannelViewHolder;

public final class PosterClickListener implements View.OnClickListener {
    public final PosterAdapter adapter;
    public final ChannelViewHolder holder;

    public PosterClickListener(PosterAdapter adapter, ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View view) {
        PosterViewModel item = this.holder.getItem();
        if (item != null) {
            this.adapter.selectItem(item.getKey());
        }
    }
}
