/*
 * Shows a page of channel lanes. onCreate builds a ChannelLanesPresenter from the injected
 * repository and subscribes one observer to its loading value, and onCreateView binds the layout
 * to the presenter's loading and pending values. onStart asks the presenter to load the lanes for
 * the page stored in the arguments, and the observer installs the lane adapter once loading ends.
 * The lane callbacks turn selections into activity launches, and the shared fields require
 * onCreate to run before onCreateView and onStart.
 */
package app.frequency.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.channel.ChannelRepository;
import app.ui.binding.FrequencyPageBindingBase;
import app.frequency.model.FrequencyCategory;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyPage;
import app.frequency.model.FrequencyVideo;
import app.detail.actions.ChannelLanesPresenter;
import app.overlay.FocusFragment;
import c.i.a.a.n.adapter.CallbackFactory;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager;

import java.util.Objects;

public final class FrequencyPageFragment extends FocusFragment implements ChannelLanesPresenter.LaneListener {

    /**
     * Builds instances carrying the page argument that onStart requires.
     */
    public static final FrequencyPageFragmentFactory factory = new FrequencyPageFragmentFactory();

    /**
     * One observer instance is kept so that onDestroy can remove the same reference that onCreate added to the
     * loading value.
     */
    public final androidx.databinding.Observable.OnPropertyChangedCallback observer = CallbackFactory.create(new FrequencyPageObserver(this));

    public ChannelRepository repository;
    public ChannelLanesPresenter presenter;
    public FrequencyPageBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before onCreateView runs, because view setup reads its loading and
        // pending values. The repository must already be injected.
        presenter = new ChannelLanesPresenter(Objects.requireNonNull(getContext()), repository, this);
        track(presenter);
        presenter.getLoading().addOnPropertyChangedCallback(observer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull turns a failed inflate into an immediate exception instead of a later
        // null binding.
        binding = Objects.requireNonNull(
                DataBindingUtil.inflate(inflater, R.layout.fragment_frequency_page, container, false));
        // Binding the presenter's own observable values lets the layout's refresh and load-more
        // indicators follow the presenter without extra code here.
        binding.setRefreshState(presenter.getLoading());
        binding.setLoadMoreState(presenter.getPending());
        // The last argument is the extra space, read in pixels from a dimension resource;
        // getContext() must be non-null here.
        binding.recyclerView.setLayoutManager(
                new ExtraSpaceLinearLayoutManager(
                        getContext(),
                        0,
                        false,
                        Objects.requireNonNull(getContext()).getResources().getDimensionPixelSize(R.dimen.movies_and_series_extra_space)));

        // Presenter state written in onSaveInstanceState is restored only when a saved bundle is
        // passed in; a fresh fragment starts with the presenter's defaults.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the same observer instance added in onCreate stops the presenter from calling
        // back into a destroyed fragment.
        presenter.getLoading().removeOnPropertyChangedCallback(observer);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lanes are requested on every start, not just the first, using the parcelable stored
        // under "page" by the factory. A fragment built without arguments throws here.
        presenter.loadLanes(getLifecycleOwner(), Objects.requireNonNull(Objects.requireNonNull(getArguments()).getParcelable("page")));

        refocusIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.saveState(outState);
    }

    @Override
    public boolean allowsSeek() {
        // The inherited result is discarded; the lane adapter alone decides whether seeking is
        // allowed, and allowsCasting below works the same way.
        super.allowsSeek();

        return presenter.getLaneAdapter().allowsSeek();
    }

    @Override
    public boolean allowsCasting() {
        super.allowsCasting();

        return presenter.getLaneAdapter().allowsCasting();
    }

    /** Gives the loading observer access to the inherited state check. */
    boolean isReady() {
        return isFocused();
    }

    @Override
    public void onVideoSelected(FrequencyVideo video, String laneTitle, boolean playbackRestricted) {
        startActivity(FrequencyVideoActivity.Companion.createIntent(Objects.requireNonNull(getContext()), video, laneTitle, playbackRestricted));
    }

    @Override
    public void onAllChannelsSelected() {
        startActivity(new Intent(getContext(), FrequencyChannelGridActivity.class));
    }

    @Override
    public void onChannelPlay(FrequencyChannel channel) {
        // Playing a channel opens the video activity with the repository's path to that channel's
        // videos and a flag set to true.
        startActivity(FrequencyVideoActivity.Companion.createIntent(Objects.requireNonNull(getContext()),
                channel,
                repository.channelVideosPath(channel.getChannelId()),
                true));
    }

    @Override
    public void onChannelSelected(FrequencyChannel channel) {
        startActivity(FrequencyChannelDetailActivity.companion.createIntent(Objects.requireNonNull(getContext()), channel));
    }

    @Override
    public void onCategorySelected(FrequencyCategory category) {
        // Unlike onAllChannelsSelected, which opens the grid with a bare intent, a category is
        // passed to the grid activity through its intent factory.
        startActivity(FrequencyChannelGridActivity.intentFactory.createIntent(Objects.requireNonNull(getContext()), category));
    }

    public static final class FrequencyPageFragmentFactory {

        public FrequencyPageFragmentFactory() {
        }

        /**
         * Create the configured instance of the fragment.
         *
         * @return Configured fragment
         */
        public final FrequencyPageFragment newInstance(FrequencyPage page) {
            final FrequencyPageFragment fragment = new FrequencyPageFragment();

            final Bundle arguments = new Bundle();
            // The "page" key must match the one read in onStart.
            arguments.putParcelable("page", page);

            fragment.setArguments(arguments);

            return fragment;
        }

    }
}
