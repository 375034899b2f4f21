/*
 * Click handler for one frequency-lane item: it looks up the result at the holder's current
 * adapter position and passes it to the adapter's click callback.
 */
package app.ui.search;

import android.view.View;

import app.ui.recycler.BindingViewHolder;

public final class FrequencyClickListener implements View.OnClickListener {

    public final ChannelSearchAdapter frequencyLane;
    public final BindingViewHolder holder;

    public FrequencyClickListener(final ChannelSearchAdapter channelSearchAdapter,
                                  final BindingViewHolder bindingViewHolder) {
        this.frequencyLane = channelSearchAdapter;
        this.holder = bindingViewHolder;
    }

    @Override
    public final void onClick(final View v) {
        final int position = holder.getAdapterPosition();
        // A negative position (RecyclerView.NO_POSITION, for a holder not currently bound to a
        // position) ignores the click.
        if (position < 0) {
            return;
        }
        ChannelSearchAdapter.getItemClickListener(frequencyLane)
                .invoke(ChannelSearchAdapter.getResults(frequencyLane).get(position));
    }

}
