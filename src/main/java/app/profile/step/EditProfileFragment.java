/*
 * Shows the edit-profile step, whose options are built after onStart starts observing the shared
 * ProfileViewModel's loading state, not in onCreateView. onCreate fetches the activity-scoped view
 * model. onCreateView binds it, prepares the list and keeps the saved bundle in savedState.
 * onStart refreshes profiles and observes the loading LiveData with EditProfileOptionsSetup, which
 * builds the OptionAdapter from savedState and then clears it. The static accessors give
 * EditProfileOptionsSetup and EditProfileFinishAction access to the binding, savedState,
 * optionAdapter and finishWithOk. Until the adapter exists, the navigation queries return false
 * and onSaveInstanceState writes nothing.
 */
package app.profile.step;

import app.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.binding.ProfileEditBinding;
import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.ui.observe.LiveDataObserveKt;
import app.observable.StatefulViewModel;
import app.state.StoreRegistry;

public final class EditProfileFragment extends ContentFragment {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the bundle from onCreateView until EditProfileOptionsSetup reads its selectedIndex and
     * sets this field back to null. As a result, only the first option build after a recreation
     * restores the selection.
     */
    public Bundle savedState;
    public ProfileEditBinding binding;
    public ProfileViewModel profileViewModel;
    /**
     * Stays null until the loading observer first builds the options, rather than being set in
     * onCreateView as in the other steps.
     */
    public OptionAdapter<SimpleOption> optionAdapter;

    static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void setOptionAdapter(EditProfileFragment editProfileFragment, OptionAdapter optionAdapter2) {
        editProfileFragment.optionAdapter = optionAdapter2;
    }

    public static final void callFinishWithOk(EditProfileFragment editProfileFragment) {
        editProfileFragment.finishWithOk();
    }

    /**
     * Throws a NullPointerException through throw null if called before onCreateView has set the
     * binding.
     */
    public static final ProfileEditBinding getBinding(EditProfileFragment editProfileFragment) {
        ProfileEditBinding profileEditBinding = editProfileFragment.binding;
        if (profileEditBinding != null) {
            return profileEditBinding;
        }
        throw null;
    }

    public static final Bundle getSavedState(EditProfileFragment editProfileFragment) {
        return editProfileFragment.savedState;
    }

    public static final void setSavedState(EditProfileFragment editProfileFragment, Bundle bundle) {
        editProfileFragment.savedState = bundle;
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step, viewGroup, false);
        if (inflated == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        this.binding = (ProfileEditBinding) inflated;
        ProfileEditBinding profileEditBinding = this.binding;
        if (profileEditBinding == null) {
            throw null;
        }
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 == null) {
            throw null;
        }
        profileEditBinding.setProfile(profileViewModel2);
        ProfileEditBinding profileEditBinding2 = this.binding;
        if (profileEditBinding2 == null) {
            throw null;
        }
        RecyclerView recyclerView = profileEditBinding2.list;
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        // Kept until the options are built once the profile has loaded
        this.savedState = bundle;
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StoreRegistry presenter = getPresenter();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            StatefulViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
            presenter.store(viewModel, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
            this.profileViewModel = (ProfileViewModel) viewModel;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 == null) {
            throw null;
        }
        // The refresh is started before loading is observed, and both use this fragment's
        // lifecycle owner.
        profileViewModel2.refreshProfiles(getLifecycleOwner());
        ProfileViewModel profileViewModel3 = this.profileViewModel;
        if (profileViewModel3 != null) {
            // EditProfileOptionsSetup is the observer. Each call to it replaces optionAdapter and
            // the list's adapter with a new instance.
            LiveDataObserveKt.observe(profileViewModel3.getLoading(), getLifecycleOwner(), new EditProfileOptionsSetup(this));
        } else {
            throw null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        // If no option build has happened yet there is no adapter, so nothing is written and a
        // restore falls back to index 0.
        if (optionAdapter2 != null) {
            bundle.putInt("selectedIndex", optionAdapter2.getSelectedIndex());
        }
    }

    @Override
    public boolean canMoveRight() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        // Returns false instead of throwing while the adapter is unset. canMoveUp and canMenu
        // follow the same rule.
        return optionAdapter2 != null ? optionAdapter2.canMoveRight() : false;
    }

    @Override
    public boolean canMoveUp() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        return optionAdapter2 != null ? optionAdapter2.canMoveUp() : false;
    }

    @Override
    public boolean canMenu() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        return optionAdapter2 != null ? optionAdapter2.canMenu() : false;
    }

    public final void finishWithOk() {
        Activity activity = requireActivity();
        // -1 is Activity.RESULT_OK. Unlike the exit step, no result intent or profile id is set.
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public boolean isFocusable() {
        // Calls onBack on the shared view model and returns true.
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 != null) {
            profileViewModel2.onBack();
            return true;
        }
        throw null;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        // Id 0 asks the view model to update the customer profile and passes
        // EditProfileFinishAction, so finishWithOk runs when the view model invokes that callback.
        // Id 1 finishes at once without any update. Other ids are ignored.
        int id = simpleOption.getId();
        if (id != 0) {
            if (id == 1) {
                finishWithOk();
            }
        } else {
            ProfileViewModel profileViewModel2 = this.profileViewModel;
            if (profileViewModel2 != null) {
                profileViewModel2.updateCustomerProfile(getLifecycleOwner(), new EditProfileFinishAction(this));
            } else {
                throw null;
            }
        }
    }
}
