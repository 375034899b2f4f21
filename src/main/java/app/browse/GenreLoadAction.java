/*
 * No-argument callback run once a genre lane's items are in. It tells the controller's adapter
 * whether that lane is ready or no longer pending. It then sets the lane adapter's view-all flag
 * from the view model's has-more value and has the controller's adapter refresh the lane. The lane
 * id links this lane adapter to its entry in the controller's adapter.
 */
package app.browse;

import app.channels.list.ChannelListViewModel;
import app.lane.poster.PosterLaneAdapter;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenreLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final PosterLaneAdapter adapter;
    public final String laneId;
    public final ChannelListViewModel viewModel;
    public final BrowseController controller;

    public GenreLoadAction(PosterLaneAdapter adapter, String laneId, ChannelListViewModel viewModel, BrowseController controller, LifecycleOwner owner) {
        super(0);
        this.adapter = adapter;
        this.laneId = laneId;
        this.viewModel = viewModel;
        this.controller = controller;
    }

    public final void updateLaneState() {
        // A lane with items is marked ready for focus and an empty one leaves the pending keys.
        // Either way, the lane count is refreshed.
        if (this.adapter.getItemCount() > 0) {
            BrowseController.getAdapter(this.controller).markLaneReady(this.laneId);
        } else {
            BrowseController.getAdapter(this.controller).removePendingKey(this.laneId);
        }

        // The has-more value is read when this runs, not at construction, so it reflects the view
        // model's state after loading.
        this.adapter.setShowViewAll(this.viewModel.getHasMore().get());
        // Invalidated only after the flag is set, so the refreshed lane shows the current view-all
        // state.
        BrowseController.getAdapter(this.controller).invalidateLane(this.laneId);
    }

    @Override
    public Unit invoke() {
        this.updateLaneState();
        return Unit.INSTANCE;
    }
}
