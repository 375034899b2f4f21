/*
 * Click handler for one poster holder in HeaderPosterAdapter. It reads the holder's current item
 * at the moment of the click and passes it to the adapter's onItemClick, and does nothing if the
 * holder has no item.
 */
package app.home.rows2;

import android.view.View;

import app.channels.list.ChannelStreamItem;
import app.lane.poster.holder.SimplePosterViewHolder;

public final class HeaderPosterClickListener implements View.OnClickListener {
    public final HeaderPosterAdapter this$0;
    public final SimplePosterViewHolder holder;

    public HeaderPosterClickListener(HeaderPosterAdapter headerPosterAdapter, SimplePosterViewHolder simplePosterViewHolder) {
        this.this$0 = headerPosterAdapter;
        this.holder = simplePosterViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChannelStreamItem item = this.holder.getItem();
        if (item != null) {
            this.this$0.onItemClick.invoke(item);
        }
    }
}
