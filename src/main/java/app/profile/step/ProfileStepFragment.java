/*
 * Shows one profile-wizard step as a vertical option list bound to a ProfileViewModel that is
 * shared at activity scope. onCreate obtains and registers the view model, onCreateView inflates
 * the binding, sets up the list and keeps the incoming Bundle, and onStart refreshes the profiles
 * and then observes the loading state with a SelectorOptionsLoader. The adapter starts null and is
 * only assigned from outside through access$setAdapter$p. Until then the navigation checks return
 * false and no selection is saved. A clicked option either moves the wizard to another step or
 * ends the activity with RESULT_OK.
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

import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.ui.binding.ProfileEditBinding;
import app.ui.observe.LiveDataObserveKt;
import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.observable.StatefulViewModel;
import app.state.StoreRegistry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ProfileStepFragment extends ContentFragment {
    /**
     * Set in onCreateView and read by the callback classes through access$getBinding$p; it is null
     * before the view exists.
     */
    public ProfileEditBinding binding;

    /**
     * Stays null until a callback assigns it; every method that reads it checks for null first.
     */
    public OptionAdapter<SimpleOption> adapter;

    public ProfileViewModel viewModel;

    /**
     * The Bundle given to onCreateView, which is null on a first creation; callbacks read it and
     * can replace it through the accessors below.
     */
    public Bundle savedState;

    public ProfileStepFragment() {
    }

    // Accessors used by the callback classes of this package.
    public static final ProfileEditBinding access$getBinding$p(ProfileStepFragment fragment) {
        return fragment.binding;
    }

    public static final Bundle access$getSavedState$p(ProfileStepFragment fragment) {
        return fragment.savedState;
    }

    public static final void access$setAdapter$p(ProfileStepFragment fragment, OptionAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static final void access$setSavedState$p(ProfileStepFragment fragment, Bundle savedState) {
        fragment.savedState = savedState;
    }

    public static final Companion access$getCompanion$cp() {
        return Companion;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        StoreRegistry registry = getPresenter();
        FragmentActivity activity = getActivity();
        // ViewModelProviders.of(activity, ...) scopes the view model to the activity, so other
        // fragments of the same activity asking for ProfileViewModel get this same instance;
        // registry.getOwner() supplies the factory used when it must be created.
        StatefulViewModel storeViewModel = ViewModelProviders.of(activity, registry.getOwner()).get(ProfileViewModel.class);
        // Registers the instance under ProfileViewModel's Kotlin class so the registry can hand it
        // out by type.
        registry.store(storeViewModel, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
        // This must be set before onCreateView binds it; the fragment lifecycle calls onCreate
        // first, so the binding never sees null.
        viewModel = (ProfileViewModel) storeViewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh is started before the loading observer is attached, so the observer sees the
        // loading state of this refresh.
        viewModel.refreshProfiles(getLifecycleOwner());
        LiveDataObserveKt.observe(viewModel.getLoading(), getLifecycleOwner(), new SelectorOptionsLoader(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_profile_step, container, false);
        binding = (ProfileEditBinding) viewDataBinding;
        binding.setProfile(viewModel);
        RecyclerView recyclerView = binding.list;
        // With no item animator, item changes are redrawn immediately, without change animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Kept so that callbacks running after loading can read the state that was saved before
        // recreation.
        this.savedState = savedState;
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        OptionAdapter<SimpleOption> adapter = this.adapter;
        // Without an adapter there is no selection to save, so the "selectedIndex" key is left out
        // and readers of the state must handle its absence.
        if (adapter != null) {
            int selectedIndex = adapter.getSelectedIndex();
            outState.putInt("selectedIndex", selectedIndex);
        }
    }

    @Override
    public boolean canMoveRight() {
        OptionAdapter<SimpleOption> adapter = this.adapter;
        // The three navigation checks defer to the adapter and report false while it is unset.
        return adapter != null ? adapter.canMoveRight() : false;
    }

    @Override
    public boolean canMenu() {
        OptionAdapter<SimpleOption> adapter = this.adapter;
        return adapter != null ? adapter.canMenu() : false;
    }

    @Override
    public boolean canMoveUp() {
        OptionAdapter<SimpleOption> adapter = this.adapter;
        return adapter != null ? adapter.canMoveUp() : false;
    }

    @Override
    public boolean isFocusable() {
        Activity activity = requireActivity();
        // Every call finishes the activity with RESULT_OK (-1) and returns true; the result is
        // fixed and does not depend on focus.
        activity.setResult(-1);
        boolean it = true;
        activity.finish();
        return it;
    }

    public final void onItemClick(SimpleOption option) {
        // Ids 0 to 2 move the wizard to colour, name or delete; id 3 finishes with RESULT_OK; any
        // other id does nothing.
        switch (option.getId()) {
            case 0:
                viewModel.navigateTo(ProfileWizardStep.CHOOSE_COLOR);
                break;
            case 1:
                viewModel.navigateTo(ProfileWizardStep.CHOOSE_NAME);
                break;
            case 2:
                viewModel.navigateTo(ProfileWizardStep.DELETE_PROFILE);
                break;
            case 3:
                Activity activity = requireActivity();
                activity.setResult(-1);
                activity.finish();
                break;
        }
    }

    /**
     * Holds no members beyond its constructors; the single instance lives in the Companion field
     * below.
     */
    static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Deprecated
    public static final Companion Companion = new Companion(null);
}
