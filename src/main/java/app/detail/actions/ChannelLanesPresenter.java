/*
 * Builds the rows of a lane screen from a page. loadLanes sizes an array with one slot per content
 * item and starts one repository request per item, chosen by the item's class name. A success
 * handler fills its slot; an error only counts the lane. Lane callbacks raise completedLanes and
 * call publishLanes. That call only keeps loading true until the count equals laneCount. It then
 * moves the non-null slots into the LaneListAdapter, reapplies saved state, and sets pending when
 * no lane had data. Static accessors let the separate callback classes read and write these
 * private fields.
 */
package app.detail.actions;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import app.channel.ChannelRepository;
import app.frequency.model.FrequencyCategory;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyContentItem;
import app.frequency.model.FrequencyPage;
import app.frequency.model.FrequencyVideo;
import app.lifecycle.LifecycleItem;
import app.lanes.adapter.LaneAdapter;
import app.lanes.adapter.LaneListAdapter;
import app.rating2.threading.ThreadGuard;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelLanesPresenter extends LifecycleItem {

    private final ChannelRepository api;
    private final Context context;
    private final LaneListener listener;
    private final LaneListAdapter laneAdapter;
    private final ObservableBoolean loading;
    private final ObservableBoolean pending;
    /**
     * Pixel widths are read once from dimension resources. Each lane type passes its own width to
     * choose the image URL or size for its request.
     */
    private final int videoWidth;
    private final int promoWidth;
    private final int smallChannelWidth;
    private final int specialChannelWidth;
    private final int categoryWidth;

    /**
     * Number of lanes whose request has ended, successfully or not, since the last loadLanes.
     * publishLanes compares it with laneCount.
     */
    private int completedLanes;
    /**
     * Next display offset handed to a new lane adapter. It advances only when a callback actually
     * creates an adapter, so failed or empty lanes use no offset.
     */
    private int laneOffset;
    private int laneCount;
    /**
     * One slot per page content item, indexed by the item's position in the page. A slot stays
     * null when its lane failed, returned nothing, or had an unknown class name.
     */
    private LaneAdapter<?>[] lanes;
    /**
     * State from restoreState or saveState. It is applied once, at the next full publish, and then
     * dropped.
     */
    private Bundle savedState;

    static {
        new Companion();
    }

    public ChannelLanesPresenter(Context context, ChannelRepository api, LaneListener listener) {
        super();
        this.context = context;
        this.api = api;
        this.listener = listener;
        // Starts as true so the view shows progress before the first loadLanes finishes.
        this.loading = new ObservableBoolean(true);
        this.pending = new ObservableBoolean(false);
        final int bestOfWebVideoWidth = R.dimen.best_of_web_video_width;
        videoWidth = this.context.getResources().getDimensionPixelSize(bestOfWebVideoWidth);
        final int bestOfWebChannelPromoWidth = R.dimen.best_of_web_channel_promo_width;
        promoWidth = this.context.getResources().getDimensionPixelSize(bestOfWebChannelPromoWidth);
        final int bestOfWebSmallChannelWidth = R.dimen.best_of_web_small_channel_width;
        smallChannelWidth = this.context.getResources().getDimensionPixelSize(bestOfWebSmallChannelWidth);
        final int bestOfWebChannelSpecialWidth = R.dimen.best_of_web_channel_special_width;
        specialChannelWidth = this.context.getResources().getDimensionPixelSize(bestOfWebChannelSpecialWidth);
        final int bestOfWebCategoryWidth = R.dimen.best_of_web_category_width;
        categoryWidth = this.context.getResources().getDimensionPixelSize(bestOfWebCategoryWidth);

        ThreadGuard.instance.assertNotApplicationContext(this.context);

        this.laneAdapter = new LaneListAdapter(this.context, LayoutInflater.from(this.context));
    }

    // Accessors used by the lane callbacks.
    public static final LaneAdapter[] getLanes(ChannelLanesPresenter presenter) {
        return presenter.lanes;
    }

    public static final LaneListener getListener(ChannelLanesPresenter presenter) {
        return presenter.listener;
    }

    public static final Context getContext(ChannelLanesPresenter presenter) {
        return presenter.context;
    }

    public static final int getLaneOffset(ChannelLanesPresenter presenter) {
        return presenter.laneOffset;
    }

    public static final int getCompletedLanesFrom(ChannelLanesPresenter presenter) {
        return presenter.completedLanes;
    }

    public static final void publishLanesFrom(ChannelLanesPresenter presenter) {
        presenter.publishLanes();
    }

    public static final void forwardLaneError(ChannelLanesPresenter presenter, Throwable e) {
        presenter.onLaneError(e);
    }

    public static final void setCompletedLanes(ChannelLanesPresenter presenter, int completedLanes) {
        presenter.completedLanes = completedLanes;
    }

    public static final void setLaneOffset(ChannelLanesPresenter presenter, int laneOffset) {
        presenter.laneOffset = laneOffset;
    }

    public void restoreState(Bundle savedState) {
        // Only the nested bundle under saved_root is kept. It is not applied here because the
        // lanes do not exist yet; publishLanes applies it once every lane has ended. getBundle
        // yields null when the key is absent, which leaves nothing to restore.
        this.savedState = savedState.getBundle("saved_root");
    }

    public void saveState(Bundle outState) {
        // The adapter's current state is written under saved_root and also kept locally, so a
        // later full publish reapplies the same state.
        final Bundle savedState = laneAdapter.saveState(new Bundle());
        outState.putBundle("saved_root", savedState);
        this.savedState = savedState;
    }

    /**
     * Loads every lane of the given page.
     */
    public void loadLanes(LifecycleOwner loader, final FrequencyPage page) {
        this.lanes = null;
        this.loading.set(true);
        // laneCount counts every content item, including those with unknown class names. Each item
        // must therefore end with exactly one completion for loading to finish.
        this.laneCount = page.getContent().size();
        this.completedLanes = 0;
        this.lanes = new LaneAdapter[laneCount];
        this.laneOffset = 0;
        // With an empty page no callback ever runs, so this call is the only way loading ends.
        // Since 0 equals 0, publishLanes clears the list and sets pending to true.
        if (laneCount == 0) {
            publishLanes();
        }

        int lane = 0;
        for (FrequencyContentItem section : page.getContent()) {
            final int finalLane = lane;
            final String className = section.getClassName();
            switch (className) {
                case "videos":
                    // Only the page whose id equals MY FAVOURITES loads its video lanes as a
                    // favourites request.
                    loadVideosLane(loader, finalLane, section, Intrinsics.areEqual(page.getPageId(), "MY FAVOURITES"));
                    break;
                case "videos_management":
                    loadManagementLane(loader, finalLane, section);
                    break;
                case "channels":
                    loadChannelsLane(loader, finalLane, section);
                    break;
                case "channels_videos":
                    loadChannelVideosLane(loader, finalLane, section);
                    break;
                case "categories":
                    loadCategoriesLane(loader, finalLane, section);
                    break;
                case "channels_promotional":
                    loadPromoLane(loader, finalLane, section);
                    break;
                case "channels_special":
                    loadSpecialLane(loader, finalLane, section);
                    break;
                case "channels_all":
                    loadAllChannelsLane(loader, finalLane, section);
                    break;
                // An unknown class name leaves its slot null but still counts as completed.
                // Otherwise completedLanes could never reach laneCount.
                default:
                    completedLanes += 1;
                    publishLanes();
                    break;
            }

            lane += 1;
        }
    }

    @NonNull
    public LaneListAdapter getLaneAdapter() {
        return laneAdapter;
    }

    public ObservableBoolean getPending() {
        return pending;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    /**
     * The favourites flag only chooses between getVideoFeedPage and getVideoFeed; both receive the
     * image spec for videoWidth. Like every lane loader here, the request chains a success handler
     * bound to this lane slot with an error reference that reaches onLaneError.
     */
    public void loadVideosLane(
            LifecycleOwner loader,
            final int lane,
            final FrequencyContentItem item,
            final boolean favourites) {
        (favourites
                ? api.getVideoFeedPage(item.getUri(), FrequencyVideo.CREATOR.imageSpecForWidth(videoWidth), null)
                : api.getVideoFeed(item.getUri(), FrequencyVideo.CREATOR.imageSpecForWidth(videoWidth), null, null))
                .onSuccess(new VideoGroupListHandler(this, lane, item))
                .onError(new VideosLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Uses the uncached channel list call with solid images at smallChannelWidth.
     * ChannelListHandler receives the result for this slot.
     */
    public void loadChannelVideosLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getChannelListUncached(item.getUri(), FrequencyChannel.imageUrls.solidImageUrl(smallChannelWidth), null)
                .onSuccess(new ChannelListHandler(this, lane, item))
                .onError(new ChannelVideosLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the video management lane.
     */
    public void loadManagementLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getVideoList(item.getUri(), FrequencyVideo.CREATOR.imageSpecForWidth(videoWidth), null)
                .onSuccess(new VideoListHandler(this, lane, item))
                .onError(new ManagementLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the channels lane.
     */
    public void loadChannelsLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getChannelList(item.getUri(), FrequencyChannel.imageUrls.getChannelImageUrl(smallChannelWidth), null)
                .onSuccess(new SmallChannelListHandler(this, lane, item))
                .onError(new ChannelsLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the categories lane.
     */
    public void loadCategoriesLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getCategoryFeedPage(item.getUri(), FrequencyCategory.THUMBNAIL_SIZES.resolutionFor(categoryWidth), null)
                .onSuccess(new CategoryLaneCallback(this, lane, item))
                .onError(new CategoriesLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the promotional channels lane.
     */
    public void loadPromoLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getChannelList(item.getUri(), FrequencyChannel.imageUrls.darkImageUrl(promoWidth), null)
                .onSuccess(new PromoChannelListHandler(this, lane, item))
                .onError(new PromoLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the special channels lane.
     */
    public void loadSpecialLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        api.getChannelList(item.getUri(), FrequencyChannel.imageUrls.lightSquareImageUrl(specialChannelWidth), null)
                .onSuccess(new SpecialChannelListHandler(this, lane, item))
                .onError(new SpecialLaneErrorRef(this))
                .bind(loader);
    }

    /**
     * Loads the lane that lists all channels.
     */
    public void loadAllChannelsLane(LifecycleOwner loader, final int lane, final FrequencyContentItem item) {
        // Unlike the other channel lanes, this one requests a channel feed.
        // ChannelVideosLaneCallback turns that feed into an AllItemsAdapter with a select-all
        // action, and errors go through LaneErrorRef.
        api.getChannelFeed(item.getUri(), FrequencyChannel.imageUrls.getChannelImageUrl(smallChannelWidth), null)
                .onSuccess(new ChannelVideosLaneCallback(this, lane, item))
                .onError(new LaneErrorRef(this))
                .bind(loader);
    }

    /**
     * A failed lane counts as completed and leaves its slot null, so one error does not stop the
     * remaining lanes from being published.
     */
    private void onLaneError(final Throwable e) {
        completedLanes += 1;
        publishLanes();
    }

    private void publishLanes() {
        // Until every lane has ended, only loading is updated. For example, with laneCount 3 and
        // two completions, finished is false and the list is left untouched.
        final boolean finished = completedLanes == laneCount;
        if (finished) {
            // The list is rebuilt from scratch, and each lane is tagged with its page position as
            // a string. For slots [A, null, C], the tags are "0" and "2" and rows is 2.
            laneAdapter.clearLanes();

            int rows = 0;
            if (lanes != null) {
                int index = 0;
                int validRows = 0;
                for (final LaneAdapter<?> lane : lanes) {
                    final String tag = String.valueOf(index++);
                    if (lane != null) {
                        validRows += 1;
                        LaneListAdapter.addLane$default(laneAdapter, tag, lane, 0, false, 12, null);
                    }
                }
                rows = validRows;
            }

            // State is restored after the lanes are added so it has lanes to apply to. It is then
            // cleared so a later loadLanes does not apply it again.
            if (savedState != null) {
                laneAdapter.restoreState(savedState);
                savedState = null;
            }

            // Lanes are marked ready in a second pass, after restoreState, using the same position
            // tags as the add loop.
            if (lanes != null) {
                int index = 0;
                for (LaneAdapter<?> laneAdapter : lanes) {
                    final String tag = String.valueOf(index++);
                    if (laneAdapter != null) {
                        this.laneAdapter.markLaneReady(tag);
                    }
                }
            }

            laneAdapter.invalidateLane("");

            // pending is true only when no slot holds an adapter, for example on an empty page or
            // when every lane failed or came back empty.
            pending.set(rows == 0);
        }
        // loading mirrors finished, so it stays true while any lane is still outstanding.
        loading.set(!finished);
    }

    private static final class Companion {
    }

    /**
     * Receives the actions raised inside lanes. The Ref classes in this package forward adapter
     * clicks to these methods.
     */
    public interface LaneListener {
        void onAllChannelsSelected();

        void onCategorySelected(FrequencyCategory category);

        void onChannelPlay(FrequencyChannel channel);

        void onChannelSelected(FrequencyChannel mItem);

        void onVideoSelected(FrequencyVideo mItem, String selectedClassName, boolean reliability);
    }
}
