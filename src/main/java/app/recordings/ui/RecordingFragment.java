/*
 * Offers the actions that apply to a recording in its current state, with a retention toggle row
 * added to the dialog's list container. The RecordingsListViewModel created in onCreate is bound
 * in onViewCreated, and four of its live values are observed from onStart. The option ids depend
 * on the fragment type set by a Companion factory and, for type 0, on whether capacity is FULL.
 * While progress is true no options are offered; once it ends, RecordingToggleListener rebuilds
 * the items and RestoreFocusRunnable refreshes the selection. focusState records whether a left
 * key press has moved focus onto the toggle.
 */
package app.recordings.ui;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.player.header.PlayerHeaderViewModel;
import app.recording.RecordingsListViewModel;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.ToggleRowBinding;
import app.ui.observe.LiveDataObserveKt;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Option dialog for recording actions. The "fragment_type" argument decides which option ids
 * buildItems offers. onItemSelected forwards the chosen id to the nearest OptionsListener.
 */
public final class RecordingFragment extends OptionSelectorDialog<SimpleOption> {
    /**
     * Created in onCreate and never replaced; the layout binding and all four observers share this
     * instance.
     */
    public RecordingsListViewModel viewModel;
    /**
     * Inflated in onViewCreated; canMoveDown and canMoveLeft dereference it, so they need the view
     * to exist.
     */
    public ToggleRowBinding toggleBinding;

    /**
     * Either 0 (list has focus) or 1 (toggle switch has focus). canMoveLeft sets 1 and canMoveDown
     * sets it back to 0.
     */
    public int focusState;

    // Accessors used by the callback classes of this package.
    public static final void access$pauseLifecycle(RecordingFragment fragment) {
        // RestoreFocusRunnable calls this after a progress round ends; it only runs
        // refreshSelection.
        fragment.refreshSelection();
    }

    public static final RecyclerLayoutBinding access$getBinding(RecordingFragment fragment) {
        return fragment.getBinding();
    }

    public static final ToggleRowBinding access$getToggleBinding$p(RecordingFragment fragment) {
        return fragment.toggleBinding;
    }

    public static final RecordingsListViewModel access$getViewModel$p(RecordingFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * RecordingToggleListener calls this when progress turns false, so buildItems runs again with
     * the new state.
     */
    public static final void access$updateItems(RecordingFragment fragment) {
        fragment.updateItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        FrameLayout layout = getBinding().listContainer;
        // attachToRoot is false, so the row takes layout params from the container and is attached
        // explicitly by addView below.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_recording_retention_toggle, layout, false);
        toggleBinding = (ToggleRowBinding) viewDataBinding;
        toggleBinding.toggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
        FrameLayout listContainer = getBinding().listContainer;
        // The toggle row is attached before the view model is bound, so any binding expressions
        // that touch the row find it in place.
        listContainer.addView(toggleBinding.getRoot());
        View view2 = getBinding().getRoot();
        final int resId = R.color.pitch;
        view2.setBackgroundColor(ContextCompat.getColor(requireContext(), resId));
        RecyclerLayoutBinding binding2 = getBinding();
        binding2.setViewModel(viewModel);
        // Applies the view model binding now instead of on the next frame, so the list reflects
        // the state before onStart attaches the observers.
        getBinding().executePendingBindings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Progress goes to RecordingToggleListener, which sets the loading flag and rebuilds the
        // items when progress ends. The other three values go to their own observers, each created
        // with this fragment.
        LiveDataObserveKt.observe(viewModel.getProgressLiveData(), getLifecycleOwner(), new RecordingToggleListener(this));
        LiveDataObserveKt.observe(viewModel.getFullLiveData(), getLifecycleOwner(), new DeleteAllSwitchListener(this));
        LiveDataObserveKt.observe(viewModel.getErrorLiveData(), getLifecycleOwner(), new VisibilityToggler(this));
        LiveDataObserveKt.observe(viewModel.getStateLiveData(), getLifecycleOwner(), new QuotaTextBinder(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is created here. onViewCreated, onStart, buildItems and both focus methods
        // dereference it, so they rely on this having run first.
        this.viewModel = new RecordingsListViewModel(requireContext());
        // Capacity loading starts here, so the FULL state that buildItems checks can arrive while
        // the dialog is open; the state observer set in onStart then reacts to it.
        viewModel.loadCapacity(getLifecycleOwner());
        final int title = R.string.recording_create_title;
        // Gives the dialog header its title string; the other header values use their defaults.
        PlayerHeaderViewModel.initValues$default(viewModel, title, 0, 0, null, 8, null);
    }

    @Override
    public List<SimpleOption> buildItems() {
        // While an operation is in progress the dialog shows no options, and no item is made
        // selected.
        if (viewModel.getProgressLiveData().get()) {
            return CollectionsKt.emptyList();
        }
        // getArguments() is dereferenced without a check, so a Bundle must be set; each Companion
        // factory sets one with "fragment_type".
        Bundle arguments = getArguments();
        Iterable<Integer> optionIds;
        select: {
            // Only type 0 looks at capacity: when it is FULL the choices are replaced by "go to
            // recordings" (13) and "close" (14). Other types ignore capacity.
            if (arguments.getInt("fragment_type", 0) == 0) {
                if ((RecordingsListViewModel.CapacityState) viewModel.getStateLiveData().get() == RecordingsListViewModel.CapacityState.FULL) {
                    optionIds = CollectionsKt.listOf(13, 14);
                    break select;
                }
            }
            Bundle bundleData = getArguments();
            // Example: fromState("ongoing") stores type 3, which gives ids 1, 2 and 5, labelled
            // record series, stop episode, and stop and delete episode. An unknown type gives an
            // empty list.
            switch (bundleData.getInt("fragment_type", 0)) {
                case 0:
                    optionIds = CollectionsKt.listOf(0, 1);
                    break;
                case 1:
                    optionIds = CollectionsKt.listOf(1, 3);
                    break;
                case 2:
                    optionIds = CollectionsKt.listOf(1, 4);
                    break;
                case 3:
                    optionIds = CollectionsKt.listOf(1, 2, 5);
                    break;
                case 4:
                    optionIds = CollectionsKt.listOf(3, 8);
                    break;
                case 5:
                    optionIds = CollectionsKt.listOf(7, 6);
                    break;
                case 6:
                    optionIds = CollectionsKt.listOf(6);
                    break;
                case 7:
                    optionIds = CollectionsKt.listOf(10);
                    break;
                case 8:
                    optionIds = CollectionsKt.listOf(11, 12);
                    break;
                case 9:
                    optionIds = CollectionsKt.listOf(9);
                    break;
                default:
                    optionIds = CollectionsKt.emptyList();
                    break;
            }
        }
        // collectionSizeOrDefault returns the size for a collection and 10 otherwise; here each
        // list is a collection, so the size is exact.
        ArrayList<SimpleOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionIds, 10));
        int index = 0;
        // Ids keep the order listed above, which is the order shown. For type 5, "stop series" (7)
        // comes before "cancel series" (6) and is selected first.
        for (Object id : optionIds) {
            int optionId = ((Number) id).intValue();
            final SimpleOption item = new SimpleOption(optionId, getOptionLabel(optionId));
            // Only the first option becomes the selected item.
            if (index == 0) {
                setSelectedItem(item);
            }
            options.add(item);
            index++;
        }
        return options;
    }

    public final String getOptionLabel(int optionId) {
        // Covers ids 0 to 14, which is every id buildItems can produce; any other id throws
        // IllegalStateException with the id in the message.
        switch (optionId) {
            case 0:
            {
                return requireContext().getString(R.string.edit_recording_record_episode);
            }
            case 1:
            {
                return requireContext().getString(R.string.edit_recording_record_series);
            }
            case 2:
            {
                return requireContext().getString(R.string.edit_recording_stop_episode);
            }
            case 3:
            {
                return requireContext().getString(R.string.edit_recording_delete_episode);
            }
            case 4:
            {
                return requireContext().getString(R.string.edit_recording_cancel_episode);
            }
            case 5:
            {
                return requireContext().getString(R.string.edit_recording_stop_delete_episode);
            }
            case 6:
            {
                return requireContext().getString(R.string.edit_recording_cancel_series);
            }
            case 7:
            {
                return requireContext().getString(R.string.edit_recording_stop_series);
            }
            case 8:
            {
                return requireContext().getString(R.string.edit_recording_delete_cancel_series);
            }
            case 9:
            {
                return requireContext().getString(R.string.edit_recording_cancel_single);
            }
            case 10:
            {
                return requireContext().getString(R.string.edit_recording_delete_single);
            }
            case 11:
            {
                return requireContext().getString(R.string.edit_recording_stop_single);
            }
            case 12:
            {
                return requireContext().getString(R.string.edit_recording_stop_delete_single);
            }
            case 13:
            {
                return requireContext().getString(R.string.edit_recording_go_to_recordings);
            }
            case 14:
            {
                return requireContext().getString(R.string.edit_recording_close);
            }
            default: {
                throw new IllegalStateException(new StringBuilder().append("no label for optionId ").append(optionId).toString());
            }
        }
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        // Looks for an OptionsListener on this fragment, the activity, the parent fragments,
        // the activity's fragments and their children, and finally this fragment's children.
        Object listener;
        // The checks run in order: this fragment, then the activity, then each ancestor fragment.
        // The first one that implements OptionsListener wins, so the activity takes precedence
        // over the parent fragments.
        if ((Object) this instanceof OptionsListener) {
            listener = this;
        } else {
            FragmentActivity activity = getActivity();
            listener = (OptionsListener) (!(activity instanceof OptionsListener) ? null : activity);
            if (listener == null) {
                // Walks up getParentFragment() until a listener is found or the chain ends with
                // null.
                Fragment parent = getParentFragment();
                listener = parent;
                while (true) {
                    if (listener == null) {
                        // Once the chain ends, the activity's fragments are searched: first for a
                        // direct OptionsListener, then among the children of the fragments for
                        // which isAdded() is true.
                        FragmentActivity currentActivity = getActivity();
                        // If the activity is not an AppCompatActivity, its fragments are skipped
                        // and only this fragment's children are searched.
                        FragmentActivity compatActivity = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                        OptionsListener found;
                        search: {
                            if (compatActivity != null) {
                                List<Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                Iterator<Fragment> iterator = fragments.iterator();
                                Object candidate;
                                // First pass: the first top-level fragment that implements
                                // OptionsListener.
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                } while (!((Fragment) candidate instanceof OptionsListener));
                                Fragment direct = (Fragment) candidate;
                                if (direct == null) {
                                    // Second pass, reached only when no top-level fragment
                                    // matched. It checks the children of each fragment in turn and
                                    // stops at the first child listener. Fragments that are not
                                    // added are skipped, and the loop goes on while found is null.
                                    Iterator<Fragment> fragmentIterator = fragments.iterator();
                                    do {
                                        if (!fragmentIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        Fragment fragment = fragmentIterator.next();
                                        if (fragment.isAdded()) {
                                            Iterator<Fragment> children = fragment.getChildFragmentManager().getFragments().iterator();
                                            while (true) {
                                                Object child;
                                                if (children.hasNext()) {
                                                    child = children.next();
                                                    if (!((Fragment) child instanceof OptionsListener)) {
                                                        continue;
                                                    }
                                                } else {
                                                    child = null;
                                                }
                                                found = (OptionsListener) child;
                                                break;
                                            }
                                        } else {
                                            found = null;
                                        }
                                    } while (found == null);
                                } else {
                                    found = (OptionsListener) direct;
                                }
                                // A listener found among the activity's fragments ends the search;
                                // otherwise the search falls through to this fragment's own
                                // children.
                                if (found != null) {
                                    break search;
                                }
                            }
                            // The last place searched is this fragment's own children, again only
                            // when isAdded() is true.
                            if (isAdded()) {
                                Iterator<Fragment> ownChildren = getChildFragmentManager().getFragments().iterator();
                                while (true) {
                                    Object child;
                                    if (ownChildren.hasNext()) {
                                        child = ownChildren.next();
                                        if (!((Fragment) child instanceof OptionsListener)) {
                                            continue;
                                        }
                                    } else {
                                        child = null;
                                    }
                                    found = (OptionsListener) child;
                                    break;
                                }
                            } else {
                                found = null;
                            }
                            // Nothing matched anywhere, so listener stays null and the selection
                            // is ignored.
                            if (found == null) {
                                listener = null;
                                break;
                            }
                        }
                        listener = found;
                        break;
                    }
                    if (listener instanceof OptionsListener) {
                        break;
                    }
                    // The current ancestor is not a listener, so the search moves one level up.
                    parent = parent.getParentFragment();
                    listener = parent;
                }
            }
        }
        OptionsListener optionsListener = (OptionsListener) listener;
        if (optionsListener != null) {
            // Option ids map to listener calls. 0 and 1 record an episode or a series. 6 and 8 are
            // the only cancel and delete ids with series true, and all other cancel and delete ids
            // pass false. 13 opens the recordings, and 14 ("close") calls nothing.
            switch (option.getId()) {
                case 0:
                    // The full flag is read from the view model at the moment of selection, not
                    // when the options were built.
                    optionsListener.setRecordOption(false, viewModel.getFullLiveData().get());
                    break;
                case 1:
                    optionsListener.setRecordOption(true, viewModel.getFullLiveData().get());
                    break;
                case 2:
                    optionsListener.setCancelOption(false);
                    break;
                case 3:
                    optionsListener.setDeleteOption(false);
                    break;
                case 4:
                    optionsListener.setCancelOption(false);
                    break;
                case 5:
                    optionsListener.setDeleteOption(false);
                    break;
                case 6:
                    optionsListener.setCancelOption(true);
                    break;
                case 7:
                    optionsListener.setCancelOption(false);
                    break;
                case 8:
                    optionsListener.setDeleteOption(true);
                    break;
                case 9:
                    optionsListener.setCancelOption(false);
                    break;
                case 10:
                    optionsListener.setDeleteOption(false);
                    break;
                case 11:
                    optionsListener.setCancelOption(false);
                    break;
                case 12:
                    optionsListener.setDeleteOption(false);
                    break;
                case 13:
                    optionsListener.onGoToRecordings();
                    break;
                default:
                    break;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Type 0 is the default menu: record an episode or a series, or go-to/close when capacity
         * is FULL.
         */
        public final RecordingFragment newInstance() {
            final RecordingFragment fragment = new RecordingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_type", 0);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final RecordingFragment fromStateSeries(String state) {
            int fragmentType;
            // Switching on a null String throws NullPointerException; any other unknown state
            // throws IllegalStateException. Example: fromStateSeries("recorded") gives type 4,
            // which offers ids 3 and 8; choosing 8 calls setDeleteOption(true).
            switch (state) {
                case "planned":
                    fragmentType = 6;
                    break;
                case "recorded":
                    fragmentType = 4;
                    break;
                case "ongoing":
                    fragmentType = 5;
                    break;
                default:
                    throw new IllegalStateException("invalid recording state");
            }
            final RecordingFragment fragment = new RecordingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_type", fragmentType);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final RecordingFragment fromStateSingle(String state) {
            int fragmentType;
            // Single-recording types 7 to 9 each map to their own ids: 10 for recorded, 11 and 12
            // for ongoing, and 9 for planned.
            switch (state) {
                case "planned":
                    fragmentType = 9;
                    break;
                case "recorded":
                    fragmentType = 7;
                    break;
                case "ongoing":
                    fragmentType = 8;
                    break;
                default:
                    throw new IllegalStateException("invalid recording state");
            }
            final RecordingFragment fragment = new RecordingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_type", fragmentType);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final RecordingFragment fromState(String state) {
            int fragmentType;
            // Episode types are 1 to 3, and each also offers "record series" (id 1) first.
            switch (state) {
                case "planned":
                    fragmentType = 2;
                    break;
                case "recorded":
                    fragmentType = 1;
                    break;
                case "ongoing":
                    fragmentType = 3;
                    break;
                default:
                    throw new IllegalStateException("invalid recording state");
            }
            final RecordingFragment fragment = new RecordingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_type", fragmentType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Implemented by whichever fragment or activity onItemSelected finds. series is true for the
     * series variant of an action.
     */
    public interface OptionsListener {

        void onGoToRecordings();

        /**
         * onItemSelected passes the view model's full value at the time of selection; only ids 0
         * and 1 reach this method.
         */
        void setRecordOption(boolean series, Boolean full);

        void setCancelOption(boolean series);

        void setDeleteOption(boolean series);
    }

    @Override
    public boolean canMoveDown() {
        // A down press while the toggle switch has focus moves focus back to the toggle row and
        // resets the state, and the press is consumed.
        if (focusState == 1) {
            focusState = 0;
            ToggleRowBinding viewBinding = toggleBinding;
            // toggleBinding is set only in onViewCreated, so this path needs the view to exist.
            viewBinding.getRoot().requestFocus();
            refreshSelection();
            return true;
        }
        return super.canMoveDown();
    }

    @Override
    public boolean canMoveLeft() {
        // Focus can move onto the toggle only while the error value is true and the list has
        // focus; otherwise the base dialog handles the key.
        if (viewModel.getErrorLiveData().get() && focusState == 0) {
            this.focusState = 1;
            ToggleRowBinding binding = toggleBinding;
            binding.toggle.requestFocus();
            refreshAdapter();
            return true;
        }
        return super.canMoveLeft();
    }
}
