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

/**
 * Closing step of profile creation. Its single option finishes the activity and returns the new
 * profile's id.
 */
public final class CreateProfileExitFragment extends ContentFragment {
    public ProfileEditBinding binding;
    public ProfileViewModel profileViewModel;
    public OptionAdapter<SimpleOption> optionAdapter;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(i.f.b.g_2 marker) {
            this();
        }
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding inflated = b.h.g_2.a(layoutInflater, R.layout.fragment_create_profile_step, viewGroup, false);
        if (inflated == null) {
            i.f.b.k_2.a();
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
        String string = kb().getString(R.string.create_profile_label_exit);
        SimpleOption simpleOption = new SimpleOption(0, string, null, 4, null);
        // The only option has id 0, so a restored "selectedIndex" must be 0 or get throws.
        List options = i.a.k_2.a(simpleOption);
        this.optionAdapter = new OptionAdapter<>(kb(), LayoutInflater.from(kb()), options, (OptionAdapter.Option) options.get(bundle != null ? bundle.getInt("selectedIndex") : 0), new CreateProfileExitOptionFunction(this));
        ProfileEditBinding profileEditBinding2 = this.binding;
        if (profileEditBinding2 == null) {
            throw null;
        }
        RecyclerView recyclerView = profileEditBinding2.list;
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(kb(), 1, false));
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 == null) {
            throw null;
        }
        recyclerView.setAdapter(optionAdapter2);
        OptionAdapter<SimpleOption> optionAdapter3 = this.optionAdapter;
        if (optionAdapter3 != null) {
            optionAdapter3.refresh();
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                return viewDataBinding.getRoot();
            }
            throw null;
        }
        throw null;
    }

    @Override
    public void e(Bundle bundle) {
        super.e(bundle);
        StoreRegistry presenter = getPresenter();
        b.j.a.k_2 activity = ia();
        if (activity != null) {
            StatefulViewModel viewModel = b.l.H.a(activity, presenter.getOwner()).a(ProfileViewModel.class);
            presenter.store(viewModel, i.f.b.s.a(ProfileViewModel.class), null);
            // profileViewModel is set here, before the view is built, which reads it without a
            // fallback.
            this.profileViewModel = (ProfileViewModel) viewModel;
            return;
        }
        i.f.b.k_2.a();
        throw null;
    }

    @Override
    public void g(Bundle bundle) {
        super.g(bundle);
        OptionAdapter<SimpleOption> optionAdapter2 = this.optionAdapter;
        if (optionAdapter2 == null) {
            throw null;
        }
        // Restored by the view building on recreation, so the key must stay "selectedIndex".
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
        Activity activity = jb();
        Intent intent = new Intent();
        ProfileViewModel profileViewModel2 = this.profileViewModel;
        if (profileViewModel2 != null) {
            // -1 is Activity.RESULT_OK. The caller reads the created profile's id from
            // "result_profile_id", and back gives the same result as the exit option.
            activity.setResult(-1, intent.putExtra("result_profile_id", profileViewModel2.getProfileId()));
            activity.finish();
            return true;
        }
        throw null;
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        // Only id 0 exists, and any other id does nothing.
        if (simpleOption.getId() == 0) {
            Activity activity = jb();
            Intent intent = new Intent();
            ProfileViewModel profileViewModel2 = this.profileViewModel;
            if (profileViewModel2 != null) {
                activity.setResult(-1, intent.putExtra("result_profile_id", profileViewModel2.getProfileId()));
                activity.finish();
                return;
            }
            throw null;
        }
    }
}
