/*
 * Click listener for one category's poster lane. Selecting an item forwards it to the controller's
 * navigator. The view-all action opens the full list narrowed to this category by wrapping its id
 * and title in a GenreViewModel.
 */
package app.browse;

import app.channels.list.ChannelStreamItem;
import app.lane.poster.PosterLaneAdapter;
import app.model.genre.GenreViewModel;
import androidx.lifecycle.LifecycleOwner;
import categories.Category;

public final class SearchRequestCallback implements PosterLaneAdapter.ItemClickListener {
    public final Category category;
    public final BrowseController controller;

    public SearchRequestCallback(Category category, BrowseController controller, LifecycleOwner owner) {
        super();
        this.category = category;
        this.controller = controller;
    }

    @Override
    public void onAction(String laneId, String laneTitle) {
        // The id and title sent come from the controller's settings, not from the lane arguments.
        // A null settings title is sent as an empty string.
        PosterLaneAdapter.ItemActionListener listener = BrowseController.getNavigator(this.controller);
        GenreViewModel genre = new GenreViewModel(this.category.getCategoryId(), this.category.getTitle());
        String id = BrowseController.getSettings(this.controller).getId();
        String name = BrowseController.getSettings(this.controller).getTitle();

        listener.onViewAllClicked(id, name == null ? "" : name, genre);
    }

    @Override
    public void onItemSelected(ChannelStreamItem item, boolean findBingeWatchingEpisode) {
        BrowseController.getNavigator(this.controller).onItemClicked(item, findBingeWatchingEpisode);
    }
}
