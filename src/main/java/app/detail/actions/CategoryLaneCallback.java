/*
 * Handles a successful category feed for one lane of ChannelLanesPresenter. It counts the lane as
 * completed. If the feed has any categories, it puts a SimpleItemAdapter into the presenter's
 * lanes array at this lane's index. It then asks the presenter to publish. The presenter's
 * counters are shared by every callback of one loadLanes call, so each callback must raise
 * completedLanes once, before publishing, for the final publish to see the counts match.
 */
package app.detail.actions;

import app.R;
import android.content.Context;

import java.util.List;

import app.frequency.model.FrequencyCategory;
import app.frequency.model.FrequencyCategoryFeed;
import app.frequency.model.FrequencyContentItem;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.SimpleItemAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passed as the onSuccess handler of a category feed request. index is this lane's slot in the
 * presenter's lanes array, and section supplies the lane title.
 */
public final class CategoryLaneCallback extends Lambda<Unit> implements Function1<FrequencyCategoryFeed, Unit> {
    private final FrequencyContentItem section;
    private final int index;
    private final ChannelLanesPresenter presenter;

    public CategoryLaneCallback(ChannelLanesPresenter channelLanesPresenter, int index, FrequencyContentItem section) {
        super(1);
        this.presenter = channelLanesPresenter;
        this.index = index;
        this.section = section;
    }

    @Override
    public Unit invoke(FrequencyCategoryFeed frequencyCategoryFeed) {
        onCategoryChannelsLoaded(frequencyCategoryFeed);
        return Unit.INSTANCE;

    }

    public void onCategoryChannelsLoaded(FrequencyCategoryFeed it) {
        // The count is raised before the empty check. An empty feed still finishes its lane and
        // leaves its slot null, and publishLanes skips null slots.
        ChannelLanesPresenter.setCompletedLanes(presenter, ChannelLanesPresenter.getCompletedLanesFrom(presenter) + 1);
        ChannelLanesPresenter.getCompletedLanesFrom(presenter);

        if (!it.getCategories().isEmpty()) {
            final LaneAdapter<?>[] lanes = ChannelLanesPresenter.getLanes(presenter);
            if (lanes != null) {
                final int finalLane = index;
                final Context context = ChannelLanesPresenter.getContext(presenter);
                final ChannelLanesPresenter presenter = this.presenter;
                // laneOffset numbers only the lanes that actually get an adapter, in the order
                // their responses arrive rather than by page position. For example, if lane 2 and
                // then lane 0 return data first, they get offsets 0 and 1.
                final int laneOffset = ChannelLanesPresenter.getLaneOffset(presenter);
                ChannelLanesPresenter.setLaneOffset(presenter, laneOffset + 1);
                final String title = section.getTitle().getText();
                final int resourceID = R.layout.layout_frequency_category;
                final List<FrequencyCategory> categories = it.getCategories();

                // Clicks in the lane reach the presenter's LaneListener through
                // OnCategorySelectedRef, which calls onCategorySelected with the clicked category.
                final OnCategorySelectedRef onCategorySelected = new OnCategorySelectedRef(ChannelLanesPresenter.getListener(this.presenter));
                lanes[finalLane] = new SimpleItemAdapter<FrequencyCategory>(context, laneOffset, title, resourceID, categories, onCategorySelected);
            }
        }
        // This runs on every response, including empty ones. publishLanes only rebuilds the list
        // once completedLanes equals laneCount; until then it keeps loading set to true.
        ChannelLanesPresenter.publishLanesFrom(this.presenter);
    }
}
