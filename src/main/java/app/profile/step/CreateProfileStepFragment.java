/*
 * Shows one step of a profile wizard as a vertical list of options, backed by a ProfileViewModel
 * scoped to the activity. onCreate obtains the view model, onCreateView inflates the layout and
 * binds the model, and onStart refreshes profiles and observes whether favourite channels exist.
 * Each observed value rebuilds the list through ProfileOptionsLoader, which also restores a saved
 * selection. Choosing an option either moves the wizard to another step or finishes the activity.
 */
package app.profile.step;

import app.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.StoreRegistry;
import app.observable.StatefulViewModel;
import app.ui.selector.SelectableAdapter;
import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.binding.ProfileEditBinding;
import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.ui.observe.LiveDataObserveKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CreateProfileStepFragment extends ContentFragment {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView. getBinding throws NullPointerException while it is still null.
     */
    public ProfileEditBinding binding;
    /**
     * Stays null until ProfileOptionsLoader first runs from onStart's observer. Until then the
     * navigation checks answer false and onSaveInstanceState saves nothing.
     */
    public OptionAdapter<SimpleOption> optionsAdapter;
    /**
     * Holds the Bundle given to onCreateView until ProfileOptionsLoader reads the saved index once
     * and clears it.
     */
    public Bundle savedState;
    /**
     * Assigned in onCreate, so every later callback expects it to be non-null; the throw null
     * branches fire otherwise.
     */
    public ProfileViewModel viewModel;

    /**
     * Used by ProfileOptionsLoader. A missing binding becomes an immediate NullPointerException
     * rather than a null return.
     */
    public static final ProfileEditBinding getBinding(CreateProfileStepFragment fragment) {
        ProfileEditBinding binding = fragment.binding;
        if (binding == null) {
            throw null;
        }
        return binding;
    }

    public static final Bundle getSavedState(CreateProfileStepFragment fragment) {
        return fragment.savedState;
    }

    public static final void setOptionsAdapter(CreateProfileStepFragment fragment, OptionAdapter optionsAdapter) {
        fragment.optionsAdapter = optionsAdapter;
    }

    public static final void setSavedState(CreateProfileStepFragment fragment, Bundle savedState) {
        fragment.savedState = savedState;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Profiles are refreshed before the observer is registered, and both happen on every start
        // against the view lifecycle owner.
        ProfileViewModel profileViewModel = this.viewModel;
        if (profileViewModel != null) {
            profileViewModel.refreshProfiles(getViewLifecycleOwner());
            profileViewModel = this.viewModel;
            if (profileViewModel != null) {
                // Each value of hasFavoriteChannels rebuilds the whole option list. True adds the
                // reorder and clear entries.
                LiveDataObserveKt.observe(profileViewModel.getHasFavoriteChannels(), getViewLifecycleOwner(), new ProfileOptionsLoader(this));
                return;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StoreRegistry presenter = getPresenter();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoping to the activity with the presenter's factory makes fragments of the same
            // activity share one ProfileViewModel. The presenter then stores it under its Kotlin
            // class.
            StatefulViewModel created = ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
            presenter.store(created, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
            this.viewModel = (ProfileViewModel) created;
            return;
        }
        // getActivity is null when the fragment is not attached, and then a NullPointerException
        // is thrown.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the list position is saved, not the option id, so restoring needs the list rebuilt
        // in the same order. With no adapter the key is absent, and Bundle.getInt later reads 0.
        OptionAdapter<SimpleOption> optionAdapter = this.optionsAdapter;
        if (optionAdapter != null) {
            bundle.putInt("selectedIndex", optionAdapter.getSelectedIndex());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the parent only supplies layout parameters and the fragment
        // framework adds the view itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step, viewGroup, false);
        if (inflated != null) {
            this.binding = (ProfileEditBinding) inflated;
            ProfileEditBinding profileEditBinding = this.binding;
            if (profileEditBinding != null) {
                ProfileViewModel profileViewModel = this.viewModel;
                if (profileViewModel != null) {
                    profileEditBinding.setProfile(profileViewModel);
                    profileEditBinding = this.binding;
                    if (profileEditBinding != null) {
                        RecyclerView recyclerView = profileEditBinding.list;
                        // Without an item animator, adapter updates appear without change
                        // animations.
                        recyclerView.setItemAnimator(null);
                        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                        // Kept for ProfileOptionsLoader, which runs later from onStart. On first
                        // creation the bundle is null and the first option is selected.
                        this.savedState = bundle;
                        ViewDataBinding rootBinding = this.binding;
                        if (rootBinding != null) {
                            return rootBinding.getRoot();
                        }
                        throw null;
                    }
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean isFocusable() {
        // Ends the activity with RESULT_OK (-1) and reports the event handled, the same effect as
        // the exit option.
        Activity activity = requireActivity();
        activity.setResult(-1);
        activity.finish();
        return true;
    }

    @Override
    public boolean canMenu() {
        // This check and the two below defer to the adapter and return false until the options
        // have been built.
        OptionAdapter<SimpleOption> optionAdapter = this.optionsAdapter;
        return optionAdapter != null ? optionAdapter.canMenu() : false;
    }

    @Override
    public boolean canMoveRight() {
        OptionAdapter<SimpleOption> optionAdapter = this.optionsAdapter;
        return optionAdapter != null ? optionAdapter.canMoveRight() : false;
    }

    @Override
    public boolean canMoveUp() {
        OptionAdapter<SimpleOption> optionAdapter = this.optionsAdapter;
        return optionAdapter != null ? optionAdapter.canMoveUp() : false;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        ProfileViewModel profileViewModel;
        // Ids come from ProfileOptionsLoader: 0 is select channels, 1 change order, 2 clear list
        // and 3 exit; any other id does nothing. For example, the clear-list entry, id 2, calls
        // navigateTo(CLEAR_CHANNEL_LIST).
        int id = simpleOption.getId();
        if (id == 0) {
            profileViewModel = this.viewModel;
            if (profileViewModel != null) {
                profileViewModel.navigateTo(ProfileWizardStep.CHOOSE_CHANNELS);
                return;
            } else {
                throw null;
            }
        } else if (id == 1) {
            profileViewModel = this.viewModel;
            if (profileViewModel != null) {
                profileViewModel.navigateTo(ProfileWizardStep.CHOOSE_CHANNEL_ORDER);
                return;
            } else {
                throw null;
            }
        } else if (id == 2) {
            profileViewModel = this.viewModel;
            if (profileViewModel != null) {
                profileViewModel.navigateTo(ProfileWizardStep.CLEAR_CHANNEL_LIST);
                return;
            } else {
                throw null;
            }
        } else if (id == 3) {
            // Exit leaves the wizard entirely, finishing the activity with RESULT_OK instead of
            // navigating to a step.
            Activity activity = requireActivity();
            activity.setResult(-1);
            activity.finish();
        }
    }

    /**
     * Returns the single Companion instance created when the class loads.
     */
    public static final Companion getCompanion() {
        return Companion;
    }

    static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
