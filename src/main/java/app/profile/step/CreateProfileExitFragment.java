/*
 * Shows the last step of the profile flow as a single exit option. Choosing that option, or a call
 * to isFocusable, finishes the activity with RESULT_OK and puts the current profile id in the
 * result intent under "result_profile_id". As in the confirmation step, onCreate must run first to
 * fetch the activity-scoped ProfileViewModel that onCreateView binds to the layout. The
 * OptionAdapter sends selections to onOptionSelected through CreateProfileExitOptionFunction, and
 * onSaveInstanceState stores the adapter's selected index for the next onCreateView.
 */
package app.profile.step;

import app.R;
import android.app.Activity;
import android.content.Intent;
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
import app.observable.StatefulViewModel;
import app.state.StoreRegistry;

import java.util.List;

public final class CreateProfileExitFragment extends ContentFragment {
    /**
     * These fields are null until onCreate and onCreateView set them. The methods below throw a
     * NullPointerException through throw null when a field they need is unset.
     */
    public ProfileEditBinding binding;
    public ProfileViewModel profileViewModel;
    public OptionAdapter<SimpleOption> optionAdapter;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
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
        String string = requireContext().getString(R.string.create_profile_label_exit);
        // The only option has id 0, which is also the only id that onOptionSelected acts on.
        SimpleOption simpleOption = new SimpleOption(0, string, null, 4, null);
        List options = kotlin.collections.CollectionsKt.listOf(simpleOption);
        // The list holds just index 0, so a restored selectedIndex other than 0 makes get throw
        // IndexOutOfBoundsException. Without saved state, index 0 is used.
        this.optionAdapter = new OptionAdapter<>(requireContext(), LayoutInflater.from(requireContext()), options, (OptionAdapter.Option) options.get(bundle != null ? bundle.getInt("selectedIndex") : 0), new CreateProfileExitOptionFunction(this));
        ProfileEditBinding profileEditBinding2 = this.binding;
        if (profileEditBinding2 == null) {
            throw null;
        }
        RecyclerView recyclerView = profileEditBinding2.list;
        // Turns off change animations for the list's row updates.
        recyclerView.setItemAnimator(null);
        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 == null) {
            throw null;
        }
        recyclerView.setAdapter(optionAdapter2);
        OptionAdapter<SimpleOption> optionAdapter3 = this.optionAdapter;
        if (optionAdapter3 != null) {
            optionAdapter3.refreshSelection();
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                return viewDataBinding.getRoot();
            }
            throw null;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StoreRegistry presenter = getPresenter();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            // Activity scope gives this step the same ProfileViewModel instance that the other
            // steps in this activity obtain the same way.
            StatefulViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
            presenter.store(viewModel, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
            this.profileViewModel = (ProfileViewModel) viewModel;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        // Before onCreateView there is no adapter, so no index is written.
        if (optionAdapter2 == null) {
            return;
        }
        bundle.putInt("selectedIndex", optionAdapter2.getSelectedIndex());
    }

    @Override
    public boolean canMenu() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 != null) {
            return optionAdapter2.canMenu();
        }
        throw null;
    }

    @Override
    public boolean isFocusable() {
        // Ends the flow the same way as the exit option and returns true. -1 is
        // Activity.RESULT_OK.
        Activity activity = requireActivity();
        Intent intent = new Intent();
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 != null) {
            activity.setResult(-1, intent.putExtra("result_profile_id", profileViewModel2.getCurrentProfileId()));
            activity.finish();
            return true;
        }
        throw null;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        // Ids other than 0 are ignored. getCurrentProfileId() is read at selection time, and
        // finish closes the activity once the result is set.
        if (simpleOption.getId() == 0) {
            Activity activity = requireActivity();
            Intent intent = new Intent();
            ProfileViewModel profileViewModel2 = this.profileViewModel;
            if (profileViewModel2 != null) {
                activity.setResult(-1, intent.putExtra("result_profile_id", profileViewModel2.getCurrentProfileId()));
                activity.finish();
                return;
            }
            throw null;
        }
    }
}
