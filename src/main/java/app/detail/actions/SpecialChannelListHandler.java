/*
 * Builds a special-channel lane when its list loads. Each call marks the lane finished. With a
 * non-empty list and an existing lane array, it stores a special-layout adapter at laneIndex under
 * the next lane offset. Then it publishes the lanes. Unlike the other channel lanes, a pick here
 * calls the listener's onChannelPlay, through SpecialChannelSelectedRef.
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

public final class SpecialChannelListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Index into the lanes array; it must be in range or the store throws.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onSpecialChannelsLoaded(List<FrequencyChannel> list) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Counted before the emptiness test, so an empty list still counts this lane as finished.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!list.isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // Taken, then incremented: at offset 0 this lane gets 0 and the next filled lane
                // gets 1; lanes not built take no offset.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                // SpecialChannelSelectedRef calls onChannelPlay, not onChannelSelected.
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_channel_special, list, new SpecialChannelSelectedRef(ChannelLanesPresenter.getListener(presenter)));
            }
        }
        // Always runs, including for an empty list or a missing lane array.
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onSpecialChannelsLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public SpecialChannelListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
