/*
 * Lets the user toggle genres in a two-column grid and maps D-pad moves onto two focus modes. In
 * mode 0 the grid has focus and most moves go to the adapter first. In mode 1 titleView is
 * selected and the menu key confirms the profile. onCreate fetches the activity-scoped
 * ProfileViewModel and onCreateView builds the grid around it. onStart loads genres and observes
 * them through GenreItemsCallback, whose ShowStateAction reads the mode back through getMode.
 */
package app.profile.step;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.settings.PersonalizationGenreItem;
import app.observable.StatefulViewModel;
import app.overlay.ContentFragment;
import app.profile.create.ProfileViewModel;
import app.recycler.GridRowSpacing;
import app.state.StoreRegistry;
import app.ui.binding.ProfileEditBinding;
import app.ui.observe.LiveDataObserveKt;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import picker.GenreAdapter;

public final class GenreStepFragment extends ContentFragment implements
        GenreAdapter.GenreSelectionListener {

    public ProfileEditBinding binding;
    public GenreAdapter adapter;
    public ProfileViewModel viewModel;
    /**
     * 0 while the grid holds focus, 1 once titleView is selected. It starts at 0 and is not
     * written to any saved state, so a recreated fragment begins in mode 0.
     */
    public int mode;

    static {
        new Companion(null);
    }

    /**
     * Static accessor used by GenreItemsCallback and ShowStateAction; the throw raises
     * NullPointerException when it is called before onCreateView has created the adapter.
     */
    public static final GenreAdapter getAdapter(GenreStepFragment fragment) {
        GenreAdapter adapter = fragment.adapter;
        if (adapter == null) {
            throw null;
        }
        return adapter;
    }

    public static final int getMode(GenreStepFragment fragment) {
        return fragment.mode;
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
        // viewModel is set in onCreate, which the fragment lifecycle runs before onCreateView, so
        // the binding can take it here.
        if (viewModel == null) {
            throw null;
        }

        profileEditBinding.setProfile(viewModel);
        // Two spans put genres two per row. The same manager instance goes to both the adapter and
        // the RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(this.requireContext(), 2);
        this.adapter = new GenreAdapter(this.requireContext(), manager, 0, 2, this);
        ProfileEditBinding binding1 = this.binding;
        if (binding1 == null) {
            throw null;
        }

        RecyclerView list = binding1.list;
        list.setLayoutManager(manager);
        GenreAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        list.setAdapter(adapter);
        // A null item animator turns off RecyclerView's add, remove and change animations for this
        // grid.
        list.setItemAnimator(null);
        int firstSpacing = this.requireContext().getResources().getDimensionPixelSize(R.dimen.virtual_profile_genre_spacing);
        int secondSpacing = this.requireContext().getResources().getDimensionPixelSize(R.dimen.virtual_profile_genre_spacing);
        // Both spacing arguments come from the same virtual_profile_genre_spacing dimension.
        list.addItemDecoration(new GridRowSpacing(2, 0, firstSpacing, secondSpacing));
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            throw null;
        }

        return rootBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StoreRegistry presenter = getPresenter();
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Scoped to the activity, so the step fragments of this package get the same
        // ProfileViewModel instance when one activity hosts them. The factory comes from the
        // presenter's getOwner(), and the instance is also stored in the StoreRegistry.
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

        // Runs on every start: genres are loaded for this lifecycle owner, then the genre LiveData
        // is observed so each list reaches GenreItemsCallback.
        viewModel.loadGenres(this.getLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        LiveDataObserveKt.observe(viewModel.getGenres(), this.getLifecycleOwner(), new GenreItemsCallback(this));
    }

    @Override
    public boolean canMenu() {
        boolean handled = true;
        // In mode 1 the menu key confirms the profile and is always reported as handled. In mode 0
        // the adapter decides through isPlaying().
        switch (this.mode) {
            case 1:
                ProfileViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    throw null;
                }

                viewModel.confirmProfile(this.getLifecycleOwner());
                break;
            default:
                GenreAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                handled = adapter.isPlaying();
        }

        return handled;
    }

    /**
     * Moving down and moving left are left to the adapter alone, in either mode.
     */
    @Override
    public boolean canMoveDown() {
        GenreAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        return adapter.isExpandable();
    }

    @Override
    public boolean canMoveLeft() {
        GenreAdapter adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }

        return adapter.allowsDownload();
    }

    /**
     * In mode 0 the adapter moves first. At the right edge, mode 1 is entered only when
     * getSelection().get() is true. Otherwise the method returns false. In mode 1 moving right is
     * never handled.
     */
    @Override
    public boolean canMoveRight() {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                GenreAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                // A true allowsPip() means the adapter took the move itself, so the method returns
                // true and the mode stays 0. Otherwise the move leaves the grid: a false
                // getCanContinue() returns false, while a true one enters mode 1.
                if (!adapter.allowsPip()) {
                    ProfileViewModel viewModel = this.viewModel;
                    if (viewModel == null) {
                        throw null;
                    }

                    if (!viewModel.getCanContinue().get()) {
                        return handled;
                    }
                    // Entering mode 1 calls allowsSeek() on the adapter and selects titleView;
                    // canMoveUp undoes exactly these two steps.
                    this.mode = 1;
                    adapter = this.adapter;
                    if (adapter == null) {
                        throw null;
                    }

                    adapter.allowsSeek();
                    ProfileEditBinding binding = this.binding;
                    if (binding == null) {
                        throw null;
                    }

                    binding.titleView.setSelected(true);
                }

                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean canMoveUp() {
        boolean handled = true;
        switch (this.mode) {
            // From mode 1, up always returns to mode 0: the adapter gets allowsCasting() and
            // titleView is deselected. In mode 0 the adapter's isCollapsible() decides.
            case 1:
                this.mode = 0;
                GenreAdapter adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                adapter.allowsCasting();
                ProfileEditBinding binding = this.binding;
                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(false);
                break;
            default:
                adapter = this.adapter;
                if (adapter == null) {
                    throw null;
                }

                handled = adapter.isCollapsible();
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

    /**
     * Adapter callback for a picked genre: the item is toggled in the shared view model, and the
     * position argument is not used.
     */
    @Override
    public void onGenreSelected(PersonalizationGenreItem item, int position) {
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        viewModel.toggleGenre(item);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
