/*
 * Click handler for one channel tile: on click it reads the channel bound to its holder at that
 * moment and hands it to the lane's selection callback.
 */
package app.ui.search;

import android.view.View;

import app.channels.list.ChannelIdItem;
import app.ui.recycler.BindingViewHolder;

public final class ChannelClickListener implements View.OnClickListener {

    public final ChannelLaneAdapter channelLane;
    public final BindingViewHolder holder;

    public ChannelClickListener(final ChannelLaneAdapter channelLaneAdapter,
                                final BindingViewHolder bindingViewHolder) {
        this.channelLane = channelLaneAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(final View v) {
        final Object[] values = this.holder.getValues();
        // Null values mean nothing was bound yet, and the click is dropped.
        final ChannelIdItem channel = values != null ? (ChannelIdItem) values[0] : null;
        if (channel != null) {
            ChannelLaneAdapter.access$getOnChannelSelected$p(channelLane).invoke(channel);
        }
    }

}
