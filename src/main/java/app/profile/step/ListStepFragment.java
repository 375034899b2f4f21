/*
 * Channel step: shows the view model's channel items in a vertical list and moves D-pad focus
 * among three values of state. In state 0 subtitleView is selected and the menu key toggles all
 * channels. State 1 gives focus to the list. In state 2 titleView is selected and the menu key
 * saves channels. setState keeps the adapter call and the two views in step with state. The state
 * and the adapter's selected id survive recreation as pendingFocus and highlightId.
 * ClearSelectionAction applies them once the observed channel list, delivered through
 * DraftItemsCallback, has items.
 */
package app.profile.step;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.settings.PersonalizationChannelItem;
import app.observable.StatefulViewModel;
import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.state.StoreRegistry;
import app.ui.binding.ProfileEditBinding;
import app.ui.observe.LiveDataObserveKt;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import picker.DraggableOptionAdapter;

public final class ListStepFragment extends ContentFragment implements
        DraggableOptionAdapter.DraggableOptionListener {

    @Deprecated
    public static final Companion companion = new Companion(null);
    public ProfileEditBinding binding;
    public ProfileViewModel viewModel;
    public DraggableOptionAdapter adapter;
    /**
     * Adapter item id restored from saved state; ClearSelectionAction selects it and then resets
     * it to null.
     */
    public String highlightId;
    /**
     * Saved state value waiting to be applied; null when nothing is pending.
     */
    public Integer pendingFocus;
    /**
     * Starts at 1, so a fresh fragment opens with focus on the list. Change it through setState so
     * the adapter and views follow.
     */
    public int state = 1;

    /**
     * Static accessors used by DraftItemsCallback and ClearSelectionAction; getAdapter throws
     * NullPointerException before onCreateView has set the adapter.
     */
    public static final DraggableOptionAdapter getAdapter(ListStepFragment fragment) {
        DraggableOptionAdapter adapter = fragment.adapter;
        if (adapter == null) {
            throw null;
        }
        return adapter;
    }

    public static final int getState(ListStepFragment fragment) {
        return fragment.state;
    }

    public static final Integer getPendingFocus(ListStepFragment fragment) {
        return fragment.pendingFocus;
    }

    public static final String getHighlightId(ListStepFragment fragment) {
        return fragment.highlightId;
    }

    /**
     * Goes through setState rather than writing the field, so the adapter call and view selection
     * match the new state.
     */
    public static final void changeState(ListStepFragment fragment, int state) {
        fragment.setState(state);
    }

    public static final void setPendingFocus(ListStepFragment fragment, Integer pendingFocus) {
        fragment.pendingFocus = pendingFocus;
    }

    public static final void setHighlightId(ListStepFragment fragment, String highlightId) {
        fragment.highlightId = highlightId;
    }

    public static final Companion getCompanion() {
        return companion;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StoreRegistry presenter = this.getPresenter();
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The same activity-scoped ProfileViewModel that the other step fragments fetch; it is
        // also stored in the StoreRegistry.
        StatefulViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
        presenter.store(viewModel, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
        this.viewModel = (ProfileViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_profile_step, container, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.binding = (ProfileEditBinding) binding;
        ProfileEditBinding profileEditBinding = this.binding;
        if (profileEditBinding == null) {
            throw null;
        }
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }
        profileEditBinding.setProfile(viewModel);
        this.adapter = new DraggableOptionAdapter(this.requireContext(), false, this);
        ProfileEditBinding listBinding = this.binding;
        if (listBinding == null) {
            throw null;
        }
        RecyclerView list = listBinding.list;
        list.setItemAnimator(null);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        list.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        DraggableOptionAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        list.setAdapter(adapter);
        // Bundle.getInt returns 0 for a missing key, so a bundle without "focus" restores state 0.
        // getString returns null, which leaves no highlight to restore.
        if (savedInstanceState != null) {
            this.pendingFocus = savedInstanceState.getInt("focus");
            this.highlightId = savedInstanceState.getString("highlightId");
        }

        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            throw null;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        // Loads channels on every start, then observes them. Each list goes through
        // DraftItemsCallback, which builds a ClearSelectionAction to finish any pending restore.
        viewModel.loadChannels(this.getLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        LiveDataObserveKt.observe(viewModel.getChannels(), this.getLifecycleOwner(), new DraftItemsCallback(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current state is saved under "focus" and comes back as pendingFocus rather than
        // state. It is therefore applied through setState only after a list with items has reached
        // the adapter.
        outState.putInt("focus", this.state);
        DraggableOptionAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        outState.putString("highlightId", adapter.getSelectedItemId());
    }

    @Override
    public boolean canMenu() {
        boolean handled = true;
        // State 0 toggles all channels and state 2 saves them, and both are always reported as
        // handled. In state 1 the adapter decides through isPlaying().
        switch (this.state) {
            case 0:
                ProfileViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    throw null;
                }

                viewModel.toggleAllChannels();
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    throw null;
                }

                viewModel.saveChannels(this.getLifecycleOwner());
                break;
            default:
                DraggableOptionAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                handled = adapter.isPlaying();
        }

        return handled;
    }

    @Override
    public boolean canMoveDown() {
        boolean handled = true;
        // Down steps from 0 to 1 and from 1 to 2 without asking the adapter; from 2 it is not
        // handled.
        switch (this.state) {
            case 0:
                this.setState(1);
                break;
            case 1:
                this.setState(2);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean canMoveLeft() {
        boolean handled = true;
        // Left steps from 2 to 1 and from 1 to 0 without asking the adapter; from 0 it is not
        // handled.
        switch (this.state) {
            case 1:
                this.setState(0);
                break;
            case 2:
                this.setState(1);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * From state 1 the adapter gets the first chance to move right. The state changes to 2 only
     * when getSelection().get() is true.
     */
    @Override
    public boolean canMoveRight() {
        boolean handled = true;
        // State 0 always moves right into the list. In state 1 a true allowsPip() means the
        // adapter moved within the list, so the state stays 1. Otherwise state 2 is entered only
        // when getCanContinue() is true. State 2 is not handled.
        switch (this.state) {
            case 0:
                this.setState(1);
                break;
            case 1:
                DraggableOptionAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                if (adapter.allowsPip()) {
                    break;
                }
                ProfileViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    throw null;
                }

                if (viewModel.getCanContinue().get()) {
                    this.setState(2);
                    break;
                }
                // falls through: nothing can take the focus
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean canMoveUp() {
        boolean handled = true;
        // In state 1, up is always reported as handled. The adapter gets the first try through
        // allowsDownload(), and only when that returns false does focus go to state 0. From state
        // 2 up returns to the list.
        switch (this.state) {
            case 1:
                DraggableOptionAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                if (!adapter.allowsDownload()) {
                    this.setState(0);
                }
                break;
            case 2:
                this.setState(1);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean isFocusable() {
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        viewModel.onBack();
        return true;
    }

    @Override
    public void onOptionSelected(PersonalizationChannelItem item, int position) {
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        viewModel.toggleChannel(item);
    }

    public final void setState(int state) {
        // States 0 and 2 both call allowsSeek() and select subtitleView or titleView respectively.
        // State 1 calls allowsCasting() and deselects both views. Any other value skips every
        // branch but is still stored.
        switch (state) {
            case 0:
                DraggableOptionAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                adapter.allowsSeek();
                ProfileEditBinding binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(false);
                binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.subtitleView.setSelected(true);
                break;
            case 1:
                adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                adapter.allowsCasting();
                binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(false);
                binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.subtitleView.setSelected(false);
                break;
            case 2:
                adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                adapter.allowsSeek();
                binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(true);
                binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.subtitleView.setSelected(false);
                break;
        }

        // Written after the switch, so the field still holds the old state while the branch calls
        // run.
        this.state = state;
    }

    static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public ListStepFragment() {
    }
}
