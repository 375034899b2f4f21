package app.frequency.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.channel.ChannelRepository;
import app.ui.binding.ProgressRecyclerBinding2;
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

/**
 * Shows the lanes of the FrequencyPage stored under "page" in the arguments. Each lane callback
 * opens the activity for what was picked.
 */
public final class FrequencyPageFragment extends FocusFragment implements ChannelLanesPresenter.LaneListener {

    public static final FrequencyPageFragmentFactory factory = new FrequencyPageFragmentFactory();

    /**
     * One observer instance is kept so that Ta can remove the same reference that e added to the
     * loading value.
     */
    public final b.h.n_2.a_2 observer = CallbackFactory.create(new FrequencyPageObserver(this));

    public ChannelRepository repository;
    public ChannelLanesPresenter presenter;
    public ProgressRecyclerBinding2 binding;

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);

        // The presenter must exist before a(...) runs, because view setup reads its loading and
        // pending values. The repository must already be injected.
        presenter = new ChannelLanesPresenter(Objects.requireNonNull(pa()), repository, this);
        b(presenter);
        presenter.getLoading().a(observer);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The recycler gets no adapter here; the observer attaches the lane adapter once loading
        // ends.
        binding = Objects.requireNonNull(
                DataBindingUtil.inflate(inflater, R.layout.fragment_frequency_page, container, false));
        binding.setLoading(presenter.getLoading());
        binding.setPending(presenter.getPending());
        // The last argument is the extra space dimension, in pixels.
        binding.recyclerView.setLayoutManager(
                new ExtraSpaceLinearLayoutManager(
                        pa(),
                        0,
                        false,
                        Objects.requireNonNull(pa()).getResources().getDimensionPixelSize(R.dimen.movies_and_series_extra_space)));

        // Saved presenter state is restored only when the view is rebuilt; a first creation has no
        // bundle.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void Ta() {
        super.Ta();

        // Detaches the observer added in e, so later loading changes no longer reach this
        // fragment.
        presenter.getLoading().b(observer);
    }

    @Override
    public void Za() {
        super.Za();

        // Throws if the arguments or the "page" entry are missing, so the fragment must be built
        // through factory.newInstance.
        presenter.loadLanes(d(), Objects.requireNonNull(Objects.requireNonNull(na()).getParcelable("page")));

        sb();
    }

    @Override
    public void g(Bundle outState) {
        super.g(outState);

        presenter.saveState(outState);
    }

    @Override
    public boolean c() {
        super.c();

        // The super result is ignored; the lane adapter decides the answer.
        return presenter.getLaneAdapter().c();
    }

    @Override
    public boolean w() {
        super.w();

        return presenter.getLaneAdapter().w();
    }

    /** Gives the loading observer access to the inherited state check. */
    boolean isReady() {
        return rb();
    }

    @Override
    public void onVideoSelected(FrequencyVideo video, String laneTitle, boolean playbackRestricted) {
        a(FrequencyVideoActivity.Companion.createIntent(Objects.requireNonNull(pa()), video, laneTitle, playbackRestricted));
    }

    @Override
    public void onAllChannelsSelected() {
        a(new Intent(pa(), FrequencyChannelGridActivity.class));
    }

    @Override
    public void onChannelPlay(FrequencyChannel channel) {
        // A channel play passes the repository's video path for that channel and true as the last
        // argument.
        a(FrequencyVideoActivity.Companion.createIntent(Objects.requireNonNull(pa()),
                channel,
                repository.channelVideosPath(channel.getChannelId()),
                true));
    }

    @Override
    public void onChannelSelected(FrequencyChannel channel) {
        a(FrequencyChannelDetailActivity.Companion.createIntent(Objects.requireNonNull(pa()), channel));
    }

    @Override
    public void onCategorySelected(FrequencyCategory category) {
        a(FrequencyChannelGridActivity.Companion.createIntent(Objects.requireNonNull(pa()), category));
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
            // The "page" key must match the one read in Za.
            arguments.putParcelable("page", page);

            fragment.o(arguments);

            return fragment;
        }

    }
}
