/*
 * Shows recordings in a 6-column grid backed by a HomeGridAdapter and a RecordingsViewModel,
 * switching between filter 0 and filter 1 lists. onCreate reads the arguments written by
 * Companion.newInstance and builds the view model and the adapter, giving the adapter callback
 * objects that reach back into this fragment. onCreateView inflates the binding and wires the
 * grid, and onStart subscribes to the view model's LiveData and loads if the list is empty. The
 * callbacks reach the adapter, binding and view model through static getters that throw when the
 * field is still null, so they must run only after onCreate, and after onCreateView for the
 * binding. Header value 2 opens the edit screen, whose result returns through onActivityResult
 * under request code 126.
 */
package app.recordings.ui;

import app.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.adapter.HomeGridAdapter;
import app.grid.adapter.HomeListener;
import app.channels.list.RecordingPosterViewModel;
import app.recording.RecordingsViewModel;
import app.ui.binding.ListProgressBinding;
import app.overlay.FocusFragment;
import app.timesync.TimeProvider;
import app.ui.observe.LiveDataObserveKt;
import app.ui.switches.SwitchButtonItem;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingsActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import java.util.List;

public final class RecordingsFragment extends FocusFragment implements HomeListener {

    /**
     * Created in onCreate, and read by the callback classes through getAdapter.
     */
    public HomeGridAdapter adapter;
    public RecordingsViewModel viewModel;
    /**
     * Null until onCreateView, so getBinding throws if a callback reaches it earlier.
     */
    public ListProgressBinding binding;
    /**
     * Defaults to true. It also picks the compact layout and stops DeferredRefreshAction from
     * posting.
     */
    public boolean isTabFragment = true;
    /**
     * Assigned only from outside by FragmentInjector, and not read in this class.
     */
    public TimeProvider navigationHelper;
    
    public boolean isAdult;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments default to tab mode, whereas isAdult below defaults to false.
        isTabFragment = arguments != null ? arguments.getBoolean("isTabFragment") : true;

        Bundle bundle2 = getArguments();
        isAdult = bundle2 != null ? bundle2.getBoolean("isAdult") : false;

        // The view model must exist before the adapter is built, because the adapter constructor
        // receives it.
        viewModel = new RecordingsViewModel(requireContext());
        track(viewModel);
        Context context = requireContext();

        // This dimension resource supplies the pixel size passed to the adapter as its poster
        // width.
        int posterWidth = requireContext().getResources().getDimensionPixelSize(R.dimen.watchlist_edit_buttons);
        // The switch ids 0 and 1 are the filter values that onHeaderSelected accepts for changing
        // the list.
        List switchItems = kotlin.collections.CollectionsKt.listOf(new SwitchButtonItem[]{new SwitchButtonItem(0, R.string.recordings_switch_recorded),
                new SwitchButtonItem(1, R.string.recordings_switch_planned)});
        // FilterChangedFunction routes header picks to onHeaderSelected, RefreshAction loads
        // further pages, and DeferredRefreshAction posts to the grid. The 6 must equal the
        // GridLayoutManager span count.
        adapter = new HomeGridAdapter(context, isAdult, this, new FilterChangedFunction(this), switchItems, 6, posterWidth, new RefreshAction(this), viewModel, new DeferredRefreshAction(this));
    }

    @Override
    public boolean allowsCasting() {
        super.allowsCasting();

        // The superclass result is ignored, and the answer comes only from the adapter.
        return adapter.allowsCasting();
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Adapter state goes into its own nested bundle under "adapter" so onCreateView can hand
        // it to RestoreStateAction, while the view model writes straight into the outer bundle.
        Bundle adapterState = new Bundle();
        adapter.saveState(adapterState);
        bundle.putBundle("adapter", adapterState);
        viewModel.saveState(bundle);
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();

        // On a fresh start only the argument filter is applied, with 0 as the default. After
        // recreation the view model restores from the saved bundle, and RestoreStateAction then
        // puts back the adapter state.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                viewModel.setFilter(arguments.getInt("filter", 0));
            }
        } else {
            Bundle adapterState = savedInstanceState.getBundle("adapter");
            viewModel.restoreAndLoad(getLifecycleOwner(), savedInstanceState, new RestoreStateAction(this, adapterState));
        }

        // The binding has to be set before any posted runnable or layout listener calls
        // getBinding.
        this.binding = (ListProgressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_recordings, container, false);
        binding.setCompact(this.isTabFragment);

        RecyclerView recyclerView = this.binding.recyclerView;
        // The 6 columns must agree with RecordingSpanSizeLookup, the adapter's span argument and
        // the spacing decoration in ItemDecorationListener.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setSpanSizeLookup(new RecordingSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        binding.setViewModel(viewModel);
        NavigatableRecyclerView recyclerView2 = binding.recyclerView;
        recyclerView2.setAdapter(adapter);
        ViewTreeObserver viewTreeObserver = binding.recyclerView.getViewTreeObserver();
        // The spacing decoration is added on the first layout pass, and the listener then removes
        // itself.
        viewTreeObserver.addOnGlobalLayoutListener(new ItemDecorationListener(this, context));

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        RecordingsListConsumer consumer = new RecordingsListConsumer(this);
        // Both observers are tied to the lifecycle owner: list emissions go to
        // RecordingsListConsumer and percentages go to ErrorMessageConsumer.
        LiveDataObserveKt.observe(viewModel.getRecordingsLiveData(), owner, consumer);
        LiveDataObserveKt.observe(viewModel.getCountLiveData(), getLifecycleOwner(), new ErrorMessageConsumer(this));
        // isAdult is read again from the arguments rather than from the field, and defaults to
        // false when there are no arguments.
        boolean arguments = false;
        Bundle arg = getArguments();
        if (arg != null) {
            arguments = arg.getBoolean("isAdult");
        }
        viewModel.refreshIfEmpty(getLifecycleOwner(), arguments);
    }

    /**
     * Values 0 and 1 switch the list, 2 opens the edit screen for a result, and any other value
     * throws. For example, 5 raises IllegalArgumentException, and 2 starts EditRecordingsActivity
     * with the current filter and total count.
     */
    public final void onHeaderSelected(int filterValue, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Context context = getContext();
        if (context == null) {
            // The context is checked before the value, so even a valid value throws once the
            // fragment is detached.
            throw new IllegalStateException("headerSelected called on detached context");
        }
        if (filterValue != 0 && filterValue != 1) {
            if (filterValue != 2) {
                throw new IllegalArgumentException("Invalid filter value: " + filterValue);
            }
            EditRecordingsActivity.Companion companion = EditRecordingsActivity.Companion;
            int filter = viewModel.getFilterLiveData().get();
            long recordingsCount = viewModel.getTotalCount();
            Intent intent = companion.newIntent(context, filter, recordingsCount);
            // 126 is the request code that onActivityResult matches.
            startActivityForResult(intent, 126);
        } else {
            // The reload happens only when setFilter returns true. The adapter's posters and the
            // stored recordings are cleared first, so the next loaded page starts from an empty
            // grid.
            if (viewModel.setFilter(filterValue)) {
                adapter.clearPosters();
                viewModel.clearRecordings();
                viewModel.loadMoreIfNeeded(lifecycleOwner);
            }
        }
    }
    
    @Override
    public void onItemSelected(RecordingPosterViewModel poster) {
        // The description string picks the action. A null value, or any string other than the
        // three cases below, does nothing.
        String poster_viewtype = poster.getRecording().getDescription();
        if (poster_viewtype != null)
            switch (poster_viewtype) {
                case "season":
                case "show": {
                    RecordingGroupActivity.Companion companion = RecordingGroupActivity.Companion;
                    Context context = requireContext();
                    int filter = viewModel.getFilterLiveData().get();
                    // Season and show groups open the group screen with the current filter.
                    startActivity(companion.createIntent(context, poster.getRecording(), filter));
                    return;
                }
                case "single": {
                    String program_id = poster.getRecording().getProgramId();
                    // A single recording without a program id is ignored.
                    if (program_id != null) {
                        Context context = requireContext();
                        startActivity(DetailActivity.Companion.newIntent$default(DetailActivity.Companion, context, program_id, null, false, 8, null));
                    }
                    return;
                }
            }
    }
    
    @Override
    public void onItemDeselected(RecordingPosterViewModel poster) {
        // Groups are handled as in onItemSelected, but a single recording starts playback in
        // VodActivity and needs no program id.
        String poster_viewtype = poster.getRecording().getDescription();
        if (poster_viewtype != null)
            switch (poster_viewtype) {
                case "season":
                case "show": {
                    RecordingGroupActivity.Companion companion = RecordingGroupActivity.Companion;
                    Context context = requireContext();
                    int filter = viewModel.getFilterLiveData().get();
                    startActivity(companion.createIntent(context, poster.getRecording(), filter));
                    return;
                }
                case "single": {
                    // -1L is the offset's declared default.
                    startActivity(VodActivity.Companion.createRecordingIntent(requireContext(), poster.getRecording(), -1L));
                    return;
                }
            }
    }
    
    @Override
    public boolean allowsSeek() {
        super.allowsSeek();

        // As in allowsCasting, the superclass result is ignored.
        return adapter.allowsSeek();
    }
    
    @Override
    public void onLoadMore() {
        RecordingsActivity.Companion companion = RecordingsActivity.Companion;
        // Opens the full recordings screen with the current filter, boxed as an Integer, and the
        // flag set to true.
        Intent intent = companion.newIntent(this.requireContext(), Integer.valueOf(viewModel.getFilterLiveData().get()), true);
        this.startActivity(intent);
    }

    /**
     * Static bridge that FilterChangedFunction calls.
     */
    public static final void selectHeader(RecordingsFragment fragment, int filterValue, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        fragment.onHeaderSelected(filterValue, lifecycleOwner);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts. With no data nothing reloads. A missing extra
        // defaults to 7, which leads to reloadFirstPage, and 8 leads to loadFirstPage. Other
        // values do nothing.
        if (requestCode == 126 && resultCode == Activity.RESULT_OK) {
            // Boxing into Integer keeps a null intent apart from a value that was actually read.
            Integer resultKey = data != null ? data.getIntExtra("deleteResultKey", 7) : null;
            if (resultKey == null || resultKey != 8) {
                if (resultKey != null && resultKey == 7) {
                    this.viewModel.reloadFirstPage(this.getLifecycleOwner());
                }
            } else {
                this.viewModel.loadFirstPage(this.getLifecycleOwner());
            }
        }

        // The superclass is called for every request code, including 126.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The callback classes use this getter. `throw null` raises a NullPointerException if onCreate
     * has not yet built the adapter.
     */
    public static final HomeGridAdapter getAdapter(RecordingsFragment fragment) {
        HomeGridAdapter adapter = fragment.adapter;
        if (adapter == null) {
            throw null;
        }
        return adapter;
    }

    /**
     * Throws NullPointerException before onCreateView has set the binding.
     */
    public static final ListProgressBinding getBinding(RecordingsFragment fragment) {
        ListProgressBinding binding = fragment.binding;
        if (binding == null) {
            throw null;
        }
        return binding;
    }

    /**
     * Throws NullPointerException before onCreate has set the view model.
     */
    public static final RecordingsViewModel getViewModel(RecordingsFragment fragment) {
        RecordingsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            throw null;
        }
        return viewModel;
    }

    /**
     * Static accessor that DeferredRefreshAction uses.
     */
    public static final boolean isTabFragment(RecordingsFragment fragment) {
        return fragment.isTabFragment;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Default-argument entry point: when bit 2 is set in mask, filterValue is replaced by 0,
         * and the other arguments pass through unchanged. For example, mask 2 with filterValue 1
         * yields filter 0, and mask 0 keeps 1.
         */
        public static RecordingsFragment newInstance$default(Companion companion, boolean isAdult, int filterValue, boolean isTabFragment, int mask, Object marker) {
            return companion.newInstance(isAdult, (mask & 2) != 0 ? 0 : filterValue, isTabFragment);
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The keys here must match those read in onCreate, onCreateView and onStart.
         */
        public final RecordingsFragment newInstance(boolean isAdult, int filterValue, boolean isTabFragment) {

            RecordingsFragment fragment = new RecordingsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdult", isAdult);
            // "filter" is read only by onCreateView, and only when there is no saved state.
            bundle.putInt("filter", filterValue);
            bundle.putBoolean("isTabFragment", isTabFragment);
            fragment.setArguments(bundle);
            return fragment;
        }

    }
    public static final Companion Companion = new Companion(null);
}
