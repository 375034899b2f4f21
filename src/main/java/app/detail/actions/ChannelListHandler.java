/*
 * Fills one slot of the presenter's lane array when a channel list arrives. Each call counts the
 * lane as finished. When the list is non-empty and the presenter still holds a lane array, it
 * builds a small-channel adapter under the next lane offset. It then publishes the lanes. A
 * channel picked in that lane reaches the listener's onChannelSelected through
 * ChannelListSelectedRef.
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

public final class ChannelListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Slot this handler writes; it must lie inside the lanes array or the store throws.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onChannelListLoaded(List<FrequencyChannel> list) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Counted before the empty check, so an empty list still marks this lane as done.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!list.isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // Read, then advanced: with offset 2 this lane gets 2 and the next filled lane
                // gets 3; empty or skipped lanes take none.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_channel_small, list, new ChannelListSelectedRef(ChannelLanesPresenter.getListener(presenter)));
            }
        }
        // Runs on every path, including an empty list or a missing lane array.
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onChannelListLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public ChannelListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
