/*
 * Fills one presenter lane with promo channels once the list arrives. Every call marks the lane
 * finished. When the list is non-empty and a lane array exists, a promo-layout adapter is stored
 * at laneIndex under the next lane offset. The lanes are then published. A promo channel picked
 * there reaches the listener's onChannelSelected through PromoChannelSelectedRef.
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

public final class PromoChannelListHandler extends Lambda implements Function1 {
    public final ChannelLanesPresenter presenter;
    /**
     * Fixed slot in the lanes array; it must be within bounds or the store throws.
     */
    public final int laneIndex;
    public final FrequencyContentItem source;

    public final void onPromoChannelsLoaded(List<FrequencyChannel> list) {
        ChannelLanesPresenter channelLanesPresenter = presenter;
        // Incremented before the empty check, so an empty promo list still counts as done.
        ChannelLanesPresenter.setCompletedLanes(channelLanesPresenter, ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(channelLanesPresenter);
        if (!list.isEmpty()) {
            LaneAdapter[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                Context context = ChannelLanesPresenter.getContext(presenter);
                // The offset is taken, then bumped: at 4 this lane gets 4 and the presenter moves
                // to 5; lanes left empty take no offset.
                int laneOffset = ChannelLanesPresenter.getLaneOffset(channelLanesPresenter);
                ChannelLanesPresenter.setLaneOffset(channelLanesPresenter, laneOffset + 1);
                lanes[laneIndex] = new SimpleItemAdapter(context, laneOffset, source.getTitle().getText(), R.layout.layout_frequency_promo_channel, list, new PromoChannelSelectedRef(ChannelLanesPresenter.getListener(presenter)));
            }
        }
        // Called whether or not a lane was built, so every finished load triggers a publish.
        ChannelLanesPresenter.publishLanesFrom(channelLanesPresenter);
    }

    @Override
    public Object invoke(Object p1) {
        onPromoChannelsLoaded((List) p1);
        return Unit.INSTANCE;
    }

    public PromoChannelListHandler(ChannelLanesPresenter channelLanesPresenter, int laneIndex, FrequencyContentItem frequencyContentItem) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.laneIndex = laneIndex;
        this.source = frequencyContentItem;
    }
}
