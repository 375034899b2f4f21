/*
 * Click handler for one search poster: it reads the item currently set on its PosterHolder and
 * forwards it to the lane's poster-selected callback.
 */
package app.ui.search;

import android.view.View;

import app.channels.list.ChannelFilterItem;
import app.ui.recycler.PosterHolder;

import com.ralrevex.horizongo.core.view.component.poster.SearchPosterView;

public final class PosterClickListener implements View.OnClickListener {

    public final PosterLaneAdapter posterLane;
    public final PosterHolder<SearchPosterView, ChannelFilterItem> holder;

    public PosterClickListener(final PosterLaneAdapter posterLaneAdapter,
                               final PosterHolder<SearchPosterView, ChannelFilterItem> posterHolder) {
        this.posterLane = posterLaneAdapter;
        this.holder = posterHolder;
    }

    @Override
    public final void onClick(final View v) {
        final ChannelFilterItem item = this.holder.getData();
        // A holder with no data yet ignores the click; data is set by onBindViewHolder and
        // refreshFocus.
        if (item != null) {
            PosterLaneAdapter.access$getOnPosterSelected$p(posterLane).invoke(item);
        }
    }

}
