/*
 * Presents a frameless, full-window dialog of profiles backed by ProfileSwitcherAdapter and
 * ProfileEditorViewModel. onCreate fetches the view model through the presenter's StoreRegistry.
 * onCreateView builds the binding and adapter and picks the pending selectedId. onStart sizes the
 * window, loads the view model, subscribes ProfileListCallback to its list and slides the panel
 * in. The can* overrides turn directional moves into mark, unmark or clear calls on the view
 * model, and item selection or the create action opens CreateOrEditProfileActivity.
 */
package app.profile.step;

import app.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanes.adapter.LaneAdapter;
import picker.ProfileSwitcherAdapter;
import app.ui.binding.AbstractRecyclerBinding;
import app.account.settings.ProfileSwitcherItem;
import app.personalization.PersonalizationColor;
import app.profile.create.ProfileEditorViewModel;
import app.overlay.BaseFragment;
import service.api.UserSession;
import app.ui.observe.LiveDataObserveKt;
import app.state.StoreRegistry;
import app.observable.StatefulViewModel;

import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ProfileSwitcherFragment extends BaseFragment implements ProfileSwitcherAdapter.ProfileSelectionListener, ProfileEditorViewModel.EditorListener {
	/**
	 * Guards animateSlideIn so the slide runs at most once per instance, even though onStart can
	 * run again.
	 */
	public boolean animationStarted;
	public AbstractRecyclerBinding binding;
	public ProfileSwitcherAdapter adapter;
	public ProfileEditorViewModel viewModel;
	public UserSession preferences;
	/**
	 * Profile id to highlight once the list arrives; SwitchCompleteCallback applies it and clears
	 * it after the first non-empty list.
	 */
	public String selectedId;

	static {
		new Companion(null);
	}

	/**
	 * Static accessors used by ProfileListCallback and SwitchCompleteCallback; before onCreateView
	 * sets the adapter, throw null raises a NullPointerException.
	 */
	public static final ProfileSwitcherAdapter getAdapter(ProfileSwitcherFragment fragment) {
		ProfileSwitcherAdapter adapter = fragment.adapter;
		if (adapter == null) {
			throw null;
		}
		return adapter;
	}

	public static final String getSelectedId(ProfileSwitcherFragment fragment) {
		return fragment.selectedId;
	}

	public final void animateSlideIn() {
		if (animationStarted) {
			return;
		}
		animationStarted = true;

		AbstractRecyclerBinding abstractRecyclerBinding = binding;
		if (abstractRecyclerBinding == null) {
			throw null;
		}

		// Example: a layout width of 400 places the container 400 px to the right, and it then
		// animates back to 0 over 300 ms.
		int containerSize = abstractRecyclerBinding.container.getLayoutParams().width;
		AbstractRecyclerBinding abstractRecyclerBinding2 = binding;
		if (abstractRecyclerBinding2 == null) {
			throw null;
		}

		abstractRecyclerBinding2.container.setTranslationX((float) containerSize);
		AbstractRecyclerBinding abstractRecyclerBinding3 = binding;
		if (abstractRecyclerBinding3 == null) {
			throw null;
		}

		abstractRecyclerBinding3.container.animate().translationX(0.0F).setDuration(300L).start();
	}

	public static final void setSelectedId(ProfileSwitcherFragment fragment, String selectedId) {
		fragment.selectedId = selectedId;
	}

	@Override
	public boolean canMenu() {
		ProfileSwitcherAdapter profileSwitcherAdapter = adapter;
		if (profileSwitcherAdapter == null) {
			throw null;
		}

		return profileSwitcherAdapter.isPlaying();
	}

	@Override
	public boolean canMoveDown() {
		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		ProfileSwitcherAdapter profileSwitcherAdapter = adapter;
		if (profileSwitcherAdapter == null) {
			throw null;
		}
        // Marks whatever item the adapter currently reports as selected and returns true even when
        // that id is null; canMoveLeft does the inverse with markUnselected.
        String adapterSelected = profileSwitcherAdapter.getSelectedItemId();
		profileEditorViewModel.markSelected(adapterSelected);
		return true;
	}

	@Override
	public boolean canMoveLeft() {
		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		ProfileSwitcherAdapter profileSwitcherAdapter = adapter;
		if (profileSwitcherAdapter == null) {
			throw null;
		}

		profileEditorViewModel.markUnselected(profileSwitcherAdapter.getSelectedItemId());
		return true;
	}

	@Override
	public boolean canMoveRight() {
		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		// Selections are cleared before the adapter decides whether the move is allowed, so they
		// are dropped even when it returns false; canMoveUp does the same.
		profileEditorViewModel.clearSelections();
		LaneAdapter laneAdapter = adapter;
		if (laneAdapter == null) {
			throw null;
		}

		return laneAdapter.allowsPip();
	}

	@Override
	public boolean canMoveUp() {
		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		profileEditorViewModel.clearSelections();
		LaneAdapter laneAdapter = adapter;
		if (laneAdapter == null) {
			throw null;
		}

		return laneAdapter.allowsDownload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every step below relies on binding being set; if inflation returns null, this throws.
		ViewDataBinding viewDataBinding = (ViewDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile_switcher, container, false);
		if (viewDataBinding == null) {
			Intrinsics.throwNpe();
			throw null;
		}

		binding = (AbstractRecyclerBinding) viewDataBinding;
		// The adapter is created here, so getAdapter and the can* methods throw if they run before
		// the view exists.
		adapter = new ProfileSwitcherAdapter(requireContext(), this);
		AbstractRecyclerBinding abstractRecyclerBinding = binding;
		if (abstractRecyclerBinding == null) {
			throw null;
		}

		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		abstractRecyclerBinding.setViewModel(profileEditorViewModel.getLoadingState());
		AbstractRecyclerBinding abstractRecyclerBinding2 = binding;
		if (abstractRecyclerBinding2 == null) {
			throw null;
		}

		RecyclerView recyclerView = abstractRecyclerBinding2.recycler;
		// Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
		recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this.requireContext(), 1, false)));
		// A null ItemAnimator applies list updates without RecyclerView's default item animations.
		recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
		ProfileSwitcherAdapter profileSwitcherAdapter = adapter;
		if (profileSwitcherAdapter == null) {
			throw null;
		}

		recyclerView.setAdapter((RecyclerView.Adapter) profileSwitcherAdapter);
		// A restored id wins; otherwise the session's user id is the first target, so preferences
		// must already be injected. Example: after recreation the previously selected id is
		// reselected rather than the user id.
		String id = savedInstanceState == null ? null : savedInstanceState.getString("selectedIndex");
		if (id == null) {
			UserSession userSession = preferences;
			if (userSession == null) {
				throw null;
			}
			id = userSession.getUserId();
		}

		selectedId = id;
		ViewDataBinding viewDataBinding2 = binding;
		if (viewDataBinding2 == null) {
			throw null;
		}

		return viewDataBinding2.getRoot();
	}

	@Override
	public void onCreateNew() {
		// Passes null where onItemSelected passes the item's id, name and color name.
		startActivity(CreateOrEditProfileActivity.Launcher.createIntent$default(CreateOrEditProfileActivity.launcher, requireContext(), null, null, null, false, 30, null));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Style 2 is DialogFragment.STYLE_NO_FRAME.
		setStyle(2, R.style.Fullscreen_Style);
		StoreRegistry storeRegistry = getPresenter();
		// Fetched from ViewModelProviders with the registry's owner and stored with the saved
		// state, replacing any instance the injector set.
		StatefulViewModel statefulViewModel = ViewModelProviders.of(this, storeRegistry.getOwner()).get(ProfileEditorViewModel.class);
		storeRegistry.store(statefulViewModel, Reflection.getOrCreateKotlinClass(ProfileEditorViewModel.class), savedInstanceState);
		viewModel = (ProfileEditorViewModel) statefulViewModel;
	}

	@Override
	public void onProfileSelected(ProfileSwitcherItem selection, int index) {
		ProfileEditorViewModel profileEditorViewModel = viewModel;
		if (profileEditorViewModel == null) {
			throw null;
		}

		// Unlike onItemSelected, this only notifies the view model and opens nothing.
		profileEditorViewModel.onItemClicked(selection);
	}

	@Override
	public void onItemSelected(ProfileSwitcherItem selection) {
		CreateOrEditProfileActivity.Launcher launcher = CreateOrEditProfileActivity.launcher;
		Context context = requireContext();
		String profileId = selection.getProfileId();
		String name = selection.getName();
		PersonalizationColor personalizationColor = selection.getPersonalizationColor();
		// The color name is null when the item has no personalization color.
		startActivity(CreateOrEditProfileActivity.Launcher.createIntent$default(launcher, context, profileId, name, personalizationColor != null ? personalizationColor.getName() : null, false, 16, null));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ProfileSwitcherAdapter adapter = this.adapter;
		if (adapter == null) {
			throw null;
		}
		// Saves the adapter's current id under the same key that onCreateView reads back.
		outState.putString("selectedIndex", adapter.getSelectedItemId());
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// The load, the observer and the slide-in run only when both the dialog and its window
		// exist.
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
				window.setLayout(-1, -1);
				ProfileEditorViewModel viewModel = this.viewModel;
				if (viewModel == null) {
					throw null;
				}
				viewModel.load(this, this);

				viewModel = this.viewModel;
				if (viewModel == null) {
					throw null;
				}
				// Each emitted list then goes through ProfileListCallback into the adapter before
				// the slide-in starts.
				LiveDataObserveKt.observe(viewModel.getChannelListLive(), this, new ProfileListCallback(this));
				this.animateSlideIn();
			}
		}
	}

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
