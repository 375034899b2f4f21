/*
 * Handles a successful channel feed for the all-channels lane of ChannelLanesPresenter. It counts
 * the lane as completed. If the feed has any channels, it places an AllItemsAdapter in this lane's
 * slot, wired to the presenter's listener for both the select-all action and single channel
 * clicks. It then asks the presenter to publish. completedLanes must be raised exactly once per
 * response, before publishing, so the final publish sees it equal laneCount.
 */
package app.detail.actions;

import android.content.Context;

import java.util.List;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyChannelFeed;
import app.frequency.model.FrequencyContentItem;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.AllItemsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passed as the onSuccess handler of the channel feed request in loadAllChannelsLane. index is
 * this lane's slot and section gives the title.
 */
public final class ChannelVideosLaneCallback extends Lambda<Unit> implements Function1<FrequencyChannelFeed, Unit> {
    private final FrequencyContentItem section;
    private final int index;
    private final ChannelLanesPresenter presenter;

    public ChannelVideosLaneCallback(ChannelLanesPresenter channelLanesPresenter, int index, FrequencyContentItem section) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.index = index;
        this.section = section;
    }

    @Override
    public Unit invoke(FrequencyChannelFeed frequencyChannelFeed) {
        onChannelVideosLoaded(frequencyChannelFeed);
        return Unit.INSTANCE;
    }

    public void onChannelVideosLoaded(FrequencyChannelFeed it) {
        final ChannelLanesPresenter presenter = this.presenter;
        // The lane counts as finished even when the feed is empty. In that case the slot stays
        // null and publishLanes leaves it out.
        ChannelLanesPresenter.setCompletedLanes(presenter, ChannelLanesPresenter.getCompletedLanesFrom(presenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(presenter);

        if (!it.getChannels().isEmpty()) {
            final LaneAdapter<?>[] lanes = ChannelLanesPresenter.getLanes(this.presenter);
            if (lanes != null) {
                final int finalLane = index;
                final Context context = ChannelLanesPresenter.getContext(this.presenter);
                final ChannelLanesPresenter lanePresenter = this.presenter;
                // The offset is read and then advanced, so the next adapter created by any lane
                // callback gets the following number. For example, if this is the second lane with
                // data, it gets 1 and leaves 2.
                final int laneOffset = ChannelLanesPresenter.getLaneOffset(lanePresenter);
                ChannelLanesPresenter.setLaneOffset(lanePresenter, laneOffset + 1);
                final String title = section.getTitle().getText();
                final List<FrequencyChannel> items = it.getChannels();

                // Both references hold the same LaneListener. One forwards the select-all action
                // to onAllChannelsSelected, and the other forwards a clicked channel to
                // onChannelSelected.
                final OnAllChannelsSelectedRef onAllChannelsSelected = new OnAllChannelsSelectedRef(ChannelLanesPresenter.getListener(this.presenter));
                final OnChannelSelectedRef onChannelSelected = new OnChannelSelectedRef(ChannelLanesPresenter.getListener(this.presenter));
                lanes[finalLane] = new AllItemsAdapter<FrequencyChannel>(context, laneOffset, title, items, onAllChannelsSelected, onChannelSelected);
            }
        }
        // Called for every response. The list is rebuilt only once all lanes of the page have
        // ended.
        ChannelLanesPresenter.publishLanesFrom(this.presenter);
    }
}
