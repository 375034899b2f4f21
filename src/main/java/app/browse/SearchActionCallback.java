/*
 * Poster-lane click listener that forwards both callbacks to the controller's navigator. A
 * view-all action passes the lane id and title with a null genre, and an item selection passes the
 * item and the binge-watching flag through unchanged.
 */
package app.browse;

import app.channels.list.ChannelStreamItem;
import app.lane.poster.PosterLaneAdapter;

public final class SearchActionCallback implements PosterLaneAdapter.ItemClickListener {
    public final BrowseController controller;

    public SearchActionCallback(BrowseController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(String laneId, String laneTitle) {
        BrowseController.getNavigator(this.controller).onViewAllClicked(laneId, laneTitle, null);
    }

    @Override
    public void onItemSelected(ChannelStreamItem item, boolean findBingeWatchingEpisode) {
        BrowseController.getNavigator(this.controller).onItemClicked(item, findBingeWatchingEpisode);
    }

}
