/*
 * Handles a click on an episode poster row by reading the holder's item when the click happens and
 * passing its key to the adapter's selectItem; a holder with no item does nothing.
 */
package app.episode.adapter;

import android.view.View;

import app.channels.list.PosterViewModel;
import app.lane.poster.holder.PosterViewHolder;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodePosterAdapter adapter;
    public final PosterViewHolder holder;

    public EpisodeClickListener(EpisodePosterAdapter adapter, PosterViewHolder holder) {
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
