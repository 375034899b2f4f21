/*
 * Turns a click on a poster row into a selection: the item currently bound in the holder is looked
 * up and its key is passed to the adapter's selectItem, while a click on a holder with no item is
 * ignored.
 */
package app.episode.adapter;

import android.view.View;

import app.channels.list.PosterViewModel;
import app.lane.poster.holder.ContentViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final SelectablePosterAdapter adapter;
    public final ContentViewHolder holder;

    @Override
    public final void onClick(View view) {
        PosterViewModel item = this.holder.getItem();
        if (item != null) {
            this.adapter.selectItem(item.getKey());
        }
    }

    public ItemClickListener(SelectablePosterAdapter selectablePosterAdapter, ContentViewHolder contentViewHolder) {
        this.adapter = selectablePosterAdapter;
        this.holder = contentViewHolder;
    }
}
