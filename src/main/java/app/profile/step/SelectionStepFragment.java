/*
 * Profile selection step: lists the view model's profile items in one column and turns a pick into
 * a color choice on the view model. onCreate gets the activity-scoped ProfileViewModel, and
 * onCreateView builds the list and reads back a saved highlight id. onStart loads profiles and
 * observes them through SelectionItemsCallback. Its ReselectAction selects either the saved id or
 * the profile that matches the current color. D-pad right, up and menu are each decided by the
 * adapter, with no focus state kept here.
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

import app.account.settings.ProfileSwitcherItem;
import app.observable.StatefulViewModel;
import app.overlay.ContentFragment;
import app.personalization.PersonalizationColor;
import app.profile.create.ProfileViewModel;
import app.state.StoreRegistry;
import app.ui.binding.ProfileEditBinding;
import app.ui.observe.LiveDataObserveKt;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import picker.ProfileSwitcherAdapter;

public final class SelectionStepFragment extends ContentFragment implements
        ProfileSwitcherAdapter.ProfileSelectionListener {

    public ProfileEditBinding binding;
    public ProfileSwitcherAdapter adapter;
    /**
     * Adapter item id carried over from saved state. It is null when nothing was saved, and
     * ReselectAction sets it to null once it has been applied to a non-empty list.
     */
    public String selectedHighlightId;
    public ProfileViewModel viewModel;

    static {
        new Companion(null);
    }

    /**
     * Static accessors for SelectionItemsCallback and ReselectAction. getAdapter and getViewModel
     * throw NullPointerException before onCreateView or onCreate has set their fields.
     */
    public static final ProfileSwitcherAdapter getAdapter(SelectionStepFragment fragment) {
        ProfileSwitcherAdapter adapter = fragment.adapter;
        if (adapter == null) {
            throw null;
        }
        return adapter;
    }

    public static final String getSelectedHighlightId(SelectionStepFragment fragment) {
        return fragment.selectedHighlightId;
    }

    public static final ProfileViewModel getViewModel(SelectionStepFragment fragment) {
        ProfileViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            throw null;
        }
        return viewModel;
    }

    public static final void setSelectedHighlightId(SelectionStepFragment fragment, String selectedHighlightId) {
        fragment.selectedHighlightId = selectedHighlightId;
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
        // viewModel comes from onCreate, which runs before onCreateView.
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        profileEditBinding.setProfile(viewModel);
        this.adapter = new ProfileSwitcherAdapter(this.requireContext(), this);
        ProfileEditBinding listBinding = this.binding;
        if (listBinding == null) {
            throw null;
        }
        RecyclerView list = listBinding.list;
        // Orientation 1 is vertical, and the layout is not reversed.
        list.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        list.setItemAnimator(null);
        ProfileSwitcherAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        list.setAdapter(adapter);
        // Only the highlight id is restored. getString gives null for a missing key, which makes
        // ReselectAction fall back to the color match.
        if (savedInstanceState != null) {
            this.selectedHighlightId = savedInstanceState.getString("selectedHighlightId");
        }

        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            throw null;
        }

        return rootBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreRegistry presenter = this.getPresenter();
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Same activity-scoped ProfileViewModel as the other step fragments; it is also stored in
        // the StoreRegistry.
        StatefulViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity, presenter.getOwner()).get(ProfileViewModel.class);
        presenter.store(viewModel, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
        this.viewModel = (ProfileViewModel) viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        // Loads profiles on every start, then observes them so each list reaches
        // SelectionItemsCallback.
        viewModel.loadProfiles(this.getLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        LiveDataObserveKt.observe(viewModel.getProfiles(), this.getLifecycleOwner(), new SelectionItemsCallback(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ProfileSwitcherAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        // The adapter's current selection is what gets saved, so a recreated fragment reselects
        // that item instead of matching by color.
        outState.putString("selectedHighlightId", adapter.getSelectedItemId());
    }

    /**
     * Right, up and menu return exactly what the adapter's allowsPip(), allowsDownload() and
     * isPlaying() return.
     */
    @Override
    public boolean canMoveRight() {
        ProfileSwitcherAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        return adapter.allowsPip();
    }

    @Override
    public boolean canMoveUp() {
        ProfileSwitcherAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        return adapter.allowsDownload();
    }

    @Override
    public boolean canMenu() {
        ProfileSwitcherAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        return adapter.isPlaying();
    }

    @Override
    public void onProfileSelected(ProfileSwitcherItem item, int position) {
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        // A profile item without a color is ignored. Otherwise the color goes to selectColor with
        // this fragment's lifecycle owner. The position argument is not used.
        PersonalizationColor color = item.getPersonalizationColor();
        if (color != null) {
            viewModel.selectColor(color, this.getLifecycleOwner());
        }
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
