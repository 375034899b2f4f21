/*
 * Builds a plain video lane when its video list arrives. Each call counts the lane as finished.
 * When the list is non-empty and a lane array exists, it stores a video adapter at laneIndex under
 * the next lane offset. The lanes are published afterwards. A picked video goes to the listener
 * through VideoChannelHandler, which reads this handler's presenter and source.
 */
package app.detail.actions;

import app.R;
import android.content.Context;

import app.frequency.model.FrequencyContentItem;
import app.frequency.model.FrequencyVideo;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.SimpleItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class VideoListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Slot in the lanes array; it must be within bounds.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onVideoListLoaded(List<FrequencyVideo> list) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Done before the empty check, so an empty list still marks the lane complete.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!list.isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // Read, then advanced: offset 3 goes to this lane and 4 to the next filled lane;
                // empty lanes take none.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_video, list, new VideoChannelHandler(this));
            }
        }
        // Runs on every path, so each finished load publishes.
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onVideoListLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public VideoListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
