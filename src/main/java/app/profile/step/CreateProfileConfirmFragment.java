/*
 * Shows the confirmation step of profile creation as a vertical list with a yes option and a
 * cancel option. onCreate must run before onCreateView, because it fetches the activity-scoped
 * ProfileViewModel that onCreateView binds to the layout and the option handlers use. onCreateView
 * builds an OptionAdapter that passes selections to onOptionSelected through
 * CreateProfileStepOptionFunction. onSaveInstanceState writes the adapter's selected index so that
 * a recreated view can restore it. The adapter answers the navigation queries canMoveRight,
 * canMenu and canMoveUp, while isFocusable calls the view model's onBack and returns true.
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

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.binding.ProfileEditBinding;
import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.observable.StatefulViewModel;
import app.state.StoreRegistry;

import java.util.List;

/**
 * Final step of profile creation, which offers a yes/cancel choice for the ProfileViewModel
 * obtained in onCreate().
 */
public final class CreateProfileConfirmFragment extends ContentFragment {
    /**
     * These fields stay null until onCreate and onCreateView set them. Each method below reaches
     * throw null, which throws a NullPointerException, when a field it needs is still unset.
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
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned root view itself.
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
        // profileViewModel must already be set by onCreate(), otherwise this throws before any view is
        // returned.
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 == null) {
            throw null;
        }
        // Hands the shared view model to the layout's profile variable so that the bound views
        // read from it.
        profileEditBinding.setProfile(profileViewModel2);
        // Option ids match list positions: yes is id 0 at index 0 and cancel is id 1 at index 1.
        // onOptionSelected branches on these ids.
        SimpleOption[] simpleOptionArr = new SimpleOption[2];
        String string = requireContext().getString(R.string.general_button_yes);
        simpleOptionArr[0] = new SimpleOption(0, string, null, 4, null);
        String string2 = requireContext().getString(R.string.general_cancel);
        simpleOptionArr[1] = new SimpleOption(1, string2, null, 4, null);
        List options = kotlin.collections.CollectionsKt.listOf(simpleOptionArr);
        // The selection is restored from the "selectedIndex" written in onSaveInstanceState(), and defaults to 0
        // (yes) without saved state. The saved value must be 0 or 1, because get throws for any
        // other index.
        this.optionAdapter = new OptionAdapter<>(requireContext(), LayoutInflater.from(requireContext()), options, (OptionAdapter.Option) options.get(bundle != null ? bundle.getInt("selectedIndex") : 0), new CreateProfileStepOptionFunction(this));
        ProfileEditBinding profileEditBinding2 = this.binding;
        if (profileEditBinding2 == null) {
            throw null;
        }
        RecyclerView recyclerView = profileEditBinding2.list;
        // With no item animator, row updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the rows in top-to-bottom
        // order.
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
            // Scoping to the activity returns the same ProfileViewModel instance to every fragment
            // there that asks for it this way, so the steps share one profile state. The factory
            // comes from the presenter's getOwner().
            StatefulViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
            // The instance is also handed to the StoreRegistry together with its Kotlin class.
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
        // If the view was never created there is no adapter and nothing is saved, so the next
        // onCreateView falls back to index 0.
        if (optionAdapter2 == null) {
            return;
        }
        bundle.putInt("selectedIndex", optionAdapter2.getSelectedIndex());
    }

    @Override
    public boolean canMoveRight() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 != null) {
            return optionAdapter2.canMoveRight();
        }
        throw null;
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
    public boolean canMoveUp() {
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 != null) {
            return optionAdapter2.canMoveUp();
        }
        throw null;
    }

    @Override
    public boolean isFocusable() {
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 != null) {
            profileViewModel2.onBack();
            return true;
        }
        throw null;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        // Id 0 (yes) saves an empty channel order under this fragment's lifecycle owner. Id 1
        // (cancel) navigates the wizard to CHANNEL_LIST_OVERVIEW. Any other id does nothing.
        int id = simpleOption.getId();
        if (id != 0) {
            if (id == 1) {
                ProfileViewModel profileViewModel2 = this.profileViewModel;
                if (profileViewModel2 != null) {
                    profileViewModel2.navigateTo(ProfileWizardStep.CHANNEL_LIST_OVERVIEW);
                } else {
                    throw null;
                }
            }
        } else {
            ProfileViewModel profileViewModel3 = this.profileViewModel;
            if (profileViewModel3 != null) {
                profileViewModel3.saveEmptyChannelOrder(getLifecycleOwner());
            } else {
                throw null;
            }
        }
    }
}
