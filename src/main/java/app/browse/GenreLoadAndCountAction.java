/*
 * Does the same lane update as the plain genre-load callback: it marks the lane ready or removes
 * its pending key by item count, sets view-all from has-more, and invalidates the lane. It then
 * adds the controller's load-count check, so each lane that finishes loading triggers that check.
 */
package app.browse;

import app.channels.list.ChannelListViewModel;
import app.lane.poster.PosterLaneAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenreLoadAndCountAction extends Lambda<Unit> implements Function0<Unit> {
    public final BrowseController controller;
    public final PosterLaneAdapter adapter;
    public final String laneId;
    public final ChannelListViewModel viewModel;

    public GenreLoadAndCountAction(BrowseController controller, PosterLaneAdapter adapter, String laneId, ChannelListViewModel viewModel) {
        super(0);
        this.controller = controller;
        this.adapter = adapter;
        this.laneId = laneId;
        this.viewModel = viewModel;
    }

    public final void updateLaneState() {
        // A count of zero counts as empty, and any positive count marks the lane ready.
        boolean hasItems = this.adapter.getItemCount() > 0;
        if (hasItems) {
            BrowseController.getAdapter(this.controller).markLaneReady(this.laneId);
        } else {
            BrowseController.getAdapter(this.controller).removePendingKey(this.laneId);
        }

        // The has-more value is taken when the callback runs, after the lane's items have arrived.
        this.adapter.setShowViewAll(this.viewModel.getHasMore().get());
        BrowseController.getAdapter(this.controller).invalidateLane(this.laneId);
        // Runs last, after this lane has been refreshed.
        BrowseController.checkLoadCountForward(this.controller);
    }

    @Override
    public Unit invoke() {
        this.updateLaneState();
        return Unit.INSTANCE;
    }
}
