/*
 * Click handler for one poster holder in PosterRowAdapter. It reads the holder's current item when
 * clicked and passes it to the adapter's onItemClick, and ignores the click if the holder has no
 * item.
 */
package app.home.rows2;

import android.view.View;

import app.channels.list.ChannelStreamItem;
import app.lane.poster.holder.SimplePosterViewHolder;

public final class PosterClickListener implements View.OnClickListener {
    public final PosterRowAdapter this$0;
    public final SimplePosterViewHolder holder;

    public PosterClickListener(PosterRowAdapter posterRowAdapter, SimplePosterViewHolder simplePosterViewHolder) {
        this.this$0 = posterRowAdapter;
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
