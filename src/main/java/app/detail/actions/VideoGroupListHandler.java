/*
 * Builds a video lane from a paging video feed once it loads. Each call marks the lane finished.
 * When the feed has videos and the presenter still holds a lane array, it stores a video adapter
 * at laneIndex under the next lane offset. The lanes are published either way. Picks in that lane
 * go through ChannelGroupHandler, which reads this handler's presenter and source.
 */
package app.detail.actions;

import app.R;
import android.content.Context;

import app.frequency.model.FrequencyContentItem;
import app.frequency.model.FrequencyPagingVideoFeed;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.SimpleItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoGroupListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Fixed slot in the lanes array; out-of-range values make the store throw.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onVideoGroupLoaded(FrequencyPagingVideoFeed frequencyPagingVideoFeed) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Counted before the empty check, so a feed with no videos still finishes this lane.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!frequencyPagingVideoFeed.getVideos().isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // Taken, then bumped: at offset 5 this adapter gets 5 and the presenter moves to
                // 6.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                // Passing this lets the pick callback report the video with source.getUri().
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_video, frequencyPagingVideoFeed.getVideos(), new ChannelGroupHandler(this));
            }
        }
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onVideoGroupLoaded((FrequencyPagingVideoFeed) p1);
        return Unit.INSTANCE;
    }

    public VideoGroupListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
