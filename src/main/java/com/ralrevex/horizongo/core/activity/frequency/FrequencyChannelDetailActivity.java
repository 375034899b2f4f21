/*
 * Shows one frequency channel as a four-column grid of videos, loaded through a
 * DetailActionsViewModel. onCreate reads the parcelled channel from the intent and builds the view
 * model and a ChannelListAdapter, whose click, restore and load-more callbacks are helper objects
 * holding this activity. It then either loads the first page or restores saved adapter state. Each
 * onStart reloads the initial state and then either opens GenericErrorActivity when there is no
 * connection or posts a refresh task.
 */
package com.ralrevex.horizongo.core.activity.frequency;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base2.BaseApplication;
import app.base.activity.BaseActivity;
import app.frequency.FrequencyChannelFocusRestorer;
import app.frequency.FrequencyChannelHeaderClickHandler;
import app.frequency.FrequencyChannelLoadMoreHandler;
import app.frequency.FrequencyChannelRefreshTask;
import app.frequency.FrequencyChannelSpanSizeLookup;
import app.frequency.FrequencyChannelStateRestorer;
import app.frequency.FrequencyChannelVideoClickHandler;
import app.ui.lanes.ChannelListAdapter;
import app.analytics.SectionTracker;
import app.ui.binding.BaseRecyclerBinding;
import app.channel.ChannelRepository;
import app.detail.actions.DetailActionsViewModel;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;
import app.keys.KeyHandler;
import app.network2.NetworkUtils;
import app.ui.grid.spacing.GridItemSpacing;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.net.UnknownHostException;

public final class FrequencyChannelDetailActivity extends BaseActivity implements KeyHandler {
    public static final IntentBuilder companion = new IntentBuilder(null);
    public BaseRecyclerBinding binding;
    public DetailActionsViewModel presenter;
    public ChannelListAdapter adapter;
    /**
     * Stays empty until onCreate copies the channel's id; openVideo uses it to look up the videos
     * path.
     */
    public String channelId = "";

    /**
     * Read by onCreate and openVideo without a null check, so it has to be set before onCreate
     * runs.
     */
    public ChannelRepository channelStore;

    /**
     * Static accessors that let objects holding an activity reference reach its adapter and its
     * actions.
     */
    public static final ChannelListAdapter adapterOf(FrequencyChannelDetailActivity activity) {
        return activity.adapter;
    }

    public static final void loadChannelOf(FrequencyChannelDetailActivity activity) {
        activity.loadChannel();
    }

    public static final void refreshChannelOf(FrequencyChannelDetailActivity activity) {
        activity.refreshChannel();
    }

    public static final void scrollToPositionOf(FrequencyChannelDetailActivity activity, int position) {
        activity.scrollToPosition(position);
    }

    public static final void updateFrequencyOf(FrequencyChannelDetailActivity activity, int position) {
        activity.updateFrequency(position);
    }

    public static final void openVideoOf(FrequencyChannelDetailActivity activity, FrequencyVideo video) {
        activity.openVideo(video);
    }

    public final void loadChannel() {
        presenter.createOrDestroyFavorite(getLifecycleOwner());
    }

    public final void refreshChannel() {
        presenter.loadNextPage(getLifecycleOwner());
    }

    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    @Override
    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }

    @Override
    public boolean canMoveLeft() {
        return KeyHandler.DefaultImpls.canMoveLeft(this);
    }

    @Override
    public boolean canMoveRight() {
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel must arrive under the "frequencyChannel" key that IntentBuilder writes;
        // without it the activity fails at once.
        FrequencyChannel channel = (FrequencyChannel) this.getIntent().getParcelableExtra("frequencyChannel");
        if (channel == null) {
            throw new IllegalStateException("No channel included with intent");
        } else {
            channelId = channel.getChannelId();
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_frequency_channel_detail);
            binding = (BaseRecyclerBinding) contentBinding;
            // The section tracker comes from the application-wide component that the application
            // class builds and stores.
            SectionTracker sectionTracker = BaseApplication.Companion.getAppComponentFrom(this).getSectionTracker();
            DetailActionsViewModel viewModel = track(new DetailActionsViewModel(this, sectionTracker, channel,
                    channelStore, new FrequencyChannelFocusRestorer(this)));
            // presenter and viewModel are the same object; the adapter, the binding and every
            // later load call all use it.
            presenter = viewModel;
            int cellWidth = getResources().getDimensionPixelSize(R.dimen.best_of_web_grid_video_width);
            FrequencyChannelVideoClickHandler videoClickHandler = new FrequencyChannelVideoClickHandler(this);
            FrequencyChannelHeaderClickHandler headerClickHandler = new FrequencyChannelHeaderClickHandler(this);
            FrequencyChannelStateRestorer stateRestorer = new FrequencyChannelStateRestorer(this);
            FrequencyChannelLoadMoreHandler loadMoreHandler = new FrequencyChannelLoadMoreHandler(this);
            int placeholderHeight = getResources().getDimensionPixelSize(R.dimen.best_of_web_header_placeholder_height);
            // The last argument, 4, must match the layout manager's span count and the spacing
            // decoration's column count below.
            adapter = new ChannelListAdapter(viewModel, this.getLayoutInflater(), cellWidth,
                    videoClickHandler, headerClickHandler, stateRestorer, loadMoreHandler, placeholderHeight, 4);
            // Four spans, orientation 1 (vertical), not reversed; the span size lookup decides how
            // many spans each item covers.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, 1, false);
            layoutManager.setSpanSizeLookup(new FrequencyChannelSpanSizeLookup(this));
            binding.recycler.setLayoutManager(layoutManager);
            // Spacing uses the same video width as the cells, plus horizontal overscan padding and
            // a bottom margin.
            binding.recycler.addItemDecoration(new GridItemSpacing
                    (4, getResources().getDimensionPixelSize(R.dimen.best_of_web_grid_video_width), getResources().getDimensionPixelSize(R.dimen.overscan_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.saved_grid_bottom_margin))
            );
            binding.recycler.setAdapter(adapter);
            // Data binding reads the presenter as its model, so layout expressions follow its
            // state.
            binding.setModel(presenter);
            binding.getRoot().requestFocus();
            // A fresh start loads the first page; after recreation, the adapter restores the state
            // it wrote in onSaveInstanceState instead of reloading.
            if (savedInstanceState == null) {
                presenter.loadFirstPage(getLifecycleOwner());
                // The header takes the selection, as a restored state without a position puts it.
                scrollToPosition(0);
            } else {
                adapter.restoreState(savedInstanceState);

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adapter state goes into the same bundle that onCreate later hands back to restoreState.
        adapter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user returns from the error screen or a video.
        presenter.loadInitialState(getLifecycleOwner());

        if (!NetworkUtils.isConnected(this)) {
            // Mask 6 leaves the title and description null and keeps the UnknownHostException,
            // which createIntent stores as the pending error for GenericErrorActivity to test.
            this.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this,
                    null, null, new UnknownHostException("<No internet>"), 6, null));
        } else {
            // Posting defers the refresh to the main thread's queue, so it runs after this start
            // callback and any work already queued.
            binding.recycler.post(new FrequencyChannelRefreshTask(this));
        }
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canMenu() {
        return KeyHandler.DefaultImpls.canMenu(this);
    }

    public final void scrollToPosition(int position) {
        adapter.scrollTo(position);
    }

    public final void updateFrequency(int position) {
        presenter.ensureItemLoaded(getLifecycleOwner(), position);
    }

    public final void openVideo(FrequencyVideo video) {
        FrequencyVideoActivity.Companion videoIntents = FrequencyVideoActivity.companion;
        // The path is looked up for the channel shown here, so openVideo is only meaningful after
        // onCreate has set channelId.
        String videosPath = channelStore.channelVideosPath(channelId);
        startActivity(videoIntents.createIntent(this, video, videosPath, true));
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
    }

    public static final class IntentBuilder {
        public IntentBuilder() {
        }

        /* synthetic */
        public IntentBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Records a channel-opened event every time an intent is built, whether or not it is
         * started, then parcels the channel under the key onCreate reads.
         */
        public final Intent createIntent(Context context, FrequencyChannel channel) {
            BaseApplication.Companion.getAppComponentFrom(context).getChannelTracker()
                    .trackChannelOpened(channel.getChannelId());

            Intent intent = new Intent(context, FrequencyChannelDetailActivity.class);
            intent.putExtra("frequencyChannel", channel);

            return intent;
        }
    }
}
