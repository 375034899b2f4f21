/*
 * Builds a small-channel lane when its channel list loads. Each call counts the lane as finished.
 * If the list is non-empty and the presenter holds a lane array, it stores an adapter at laneIndex
 * under the next lane offset. The lanes are published afterwards. Picks in that lane go to the
 * listener's onChannelSelected through ChannelSelectedRef.
 */
package app.detail.actions;

import app.R;
import android.content.Context;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyContentItem;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.SimpleItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SmallChannelListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Slot written in the lanes array; an index outside it makes the store throw.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onSmallChannelsLoaded(List<FrequencyChannel> list) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Happens before the empty check, so an empty list still completes the lane.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!list.isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // Read and then advanced: offset 1 goes to this lane and 2 to the next filled one;
                // skipped lanes consume none.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_channel_small, list, new ChannelSelectedRef(ChannelLanesPresenter.getListener(presenter)));
            }
        }
        // Reached on every path, so each finished load publishes, even with nothing added.
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onSmallChannelsLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public SmallChannelListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
