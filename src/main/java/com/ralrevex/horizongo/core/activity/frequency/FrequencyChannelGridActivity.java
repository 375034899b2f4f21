/*
 * Shows a grid of frequency channels loaded through FrequencyPresenter, with a category filter
 * built from the loaded categories and a sort choice that switches between a plain grid and a grid
 * with a section list. onCreate sets up the data-bound layout, the presenter and the
 * AlphaGridSection controller. onStart checks connectivity and then starts a load, handing the
 * presenter an action object from the frequency package. D-pad movement is tracked in focusState,
 * which the canMove, isFocusable and canMenu callbacks step between the two header buttons, the
 * grid and the section list. Adapter, filter and sort state are carried across recreation in the
 * saved-instance bundle.
 */
package com.ralrevex.horizongo.core.activity.frequency;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseApplication;
import app.base.activity.SortSelectorFragment;
import app.frequency.FrequencyChannelGridNavigateAction;
import app.frequency.FrequencyChannelGridRefresher;
import app.frequency.FrequencyChannelGridResetAction;
import app.frequency.FrequencyChannelSelectAction;
import app.ui.recycler.ItemListener;
import app.ui.grid.AlphaGridSection;
import app.analytics.SectionTracker;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.TitleTextBinding;
import app.model.genre.GenreViewModel;
import app.detail.actions.FrequencyPresenter;
import app.frequency.model.FrequencyCategory;
import app.frequency.model.FrequencyChannel;
import app.common.data.ParcelableList;
import app.network2.NetworkUtils;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceGridLayoutManager;

import java.net.UnknownHostException;

// Frequency channel grid with a category filter, switchable between a plain grid
// and a grid with a section list.
public final class FrequencyChannelGridActivity
        extends SortSelectorFragment implements ItemListener<FrequencyChannel> {

    /**
     * Assigned in onCreate; the viewModel() accessor is the checked way to read it.
     */
    public FrequencyPresenter viewModel;

    /**
     * Shared factory for launch intents; the category id it puts in is what onStart reads to
     * choose the initial selection.
     */
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Static forwarders that take the activity as an argument and call the matching instance
     * method on it.
     */
    public static final void refreshFocusState(FrequencyChannelGridActivity activity) {
        activity.refreshFocusState();
    }

    public static final int getFilterIndex(FrequencyChannelGridActivity activity) {
        return activity.getGenreIndex();
    }

    public static final FrequencyPresenter getViewModel(FrequencyChannelGridActivity activity) {
        return activity.viewModel();
    }

    public static final void setFilterIndex(FrequencyChannelGridActivity activity, int index) {
        activity.setGenreIndex(index);
    }

    /**
     * Each accessor below returns its field, or throws NullPointerException (throwing null does
     * this) while the field is still unset. Callers must therefore wait until the field has been
     * assigned.
     */
    public final SectionTracker presenterFactory() {
        SectionTracker it = this.presenterFactory;
        if (it == null) {
            throw null;
        }
        return it;
    }

    public final AlphaGridSection controller() {
        AlphaGridSection it = this.controller;
        if (it == null) {
            throw null;
        }
        return it;
    }

    public final FrequencyPresenter viewModel() {
        FrequencyPresenter it = this.viewModel;
        if (it == null) {
            throw null;
        }
        return it;
    }

    private final DescriptionBinding descriptionBinding() {
        DescriptionBinding it = this.descriptionBinding;
        if (it == null) {
            throw null;
        }
        return it;
    }

    @Override
    public TitleTextBinding createBinding() {
        // The header binding comes from the layout's subtitle, so this works only after onCreate
        // has set descriptionBinding.
        return descriptionBinding().subtitle;
    }

    public DescriptionBinding descriptionBinding;
    public AlphaGridSection controller;
    public SectionTracker presenterFactory;
    /**
     * Set once the intent's category has been applied or state has been restored, so that onStart
     * takes the category-select path at most once.
     */
    public boolean initialized;
    /**
     * -1 means no focus target has been chosen yet; refreshFocusState falls back to FOCUS_MENU
     * only from this value.
     */
    public int focusState = -1;
    /**
     * Holds the adapter state saved in onSaveInstanceState until the next onStart restores it.
     * This covers an activity that was stopped but not recreated.
     */
    public Bundle savedAdapterState;
    // Focus positions for D-pad navigation: the two header buttons, the channel grid and the section list.
    private static final int FOCUS_SUB_MENU = 1;
    private static final int FOCUS_MENU = 2;
    private static final int FOCUS_GRID = 3;
    private static final int FOCUS_SECTION = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSortOnStart(false);
        // setContentView returns the generated binding for the layout; a null result is turned
        // into a NullPointerException at once.
        DescriptionBinding definitionBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_grid);
        if (definitionBinding == null) {
            throw new NullPointerException();
        }
        descriptionBinding = definitionBinding;
        // The header stays invisible until initUi shows it, which happens once the category data
        // is ready.
        descriptionBinding().subtitle.getRoot().setVisibility(View.INVISIBLE);
        viewModel = track(new FrequencyPresenter(this, BaseApplication.Companion.getAppComponentFrom(this).getRepository()));
        descriptionBinding().setDescription(getString(R.string.best_of_web_title_channels));
        descriptionBinding().actions.setViewModel(viewModel().getLoading());
        descriptionBinding().breadcrumbBar.setText1(presenterFactory().getTitle(this));
        controller = new AlphaGridSection(this, getNavigationController(), getLayoutInflater(), null);
        // On recreation, the adapter, filter and sort are restored from the bundle keys written in
        // onSaveInstanceState. initialized is set so the launch category is not applied a second
        // time.
        if (savedInstanceState != null) {
            controller().restoreState(savedInstanceState.getBundle("adapter"));
            setGenreIndex(savedInstanceState.getInt("filter"));
            setSortOrder(savedInstanceState.getInt("sort"));
            initialized = true;
            savedAdapterState = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle adapterState = new Bundle();
        // The same bundle is also kept in the field so that onStart can restore it if the activity
        // resumes without being recreated.
        controller().saveState(adapterState);
        savedAdapterState = adapterState;
        outState.putBundle("adapter", savedAdapterState);
        outState.putInt("filter", getGenreIndex());
        outState.putInt("sort", getSortOrder());
    }

    @Override
    public void onStart() {
        super.onStart();
        // When offline, the generic error screen is opened with an UnknownHostException and no
        // load is started. This activity itself stays open.
        if (!NetworkUtils.isConnected(this)) {
            BaseApplication.Companion.startActivityInContext(this,
                    GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this, null, null,
                    new UnknownHostException("<No internet>"), 6, null));
            return;
        }
        if (savedAdapterState != null) {
            controller().restoreState(savedAdapterState);
            savedAdapterState = null;
        }
        // Only the first start launched with a category id uses the select action. For example, an
        // intent carrying a category id uses FrequencyChannelSelectAction on its first onStart,
        // and every later onStart uses FrequencyChannelGridNavigateAction.
        if (!initialized && getIntent().hasExtra("extra_category_id")) {
            initialized = true;
            String categoryId = getIntent().getStringExtra("extra_category_id");
            viewModel().loadAllChannels(getLifecycleOwner(), new FrequencyChannelSelectAction(this, categoryId));
        } else {
            viewModel().loadAllChannels(getLifecycleOwner(), new FrequencyChannelGridNavigateAction(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1863 closes this screen whatever the result code; the superclass still
        // receives the result afterwards.
        if (requestCode == 1863) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Focus is chosen in priority order: the grid if its current adapter allows seeking, otherwise
     * the section list if the indicator is shown. Failing both, the menu button is chosen, but
     * only when nothing has been chosen yet; any other existing focusState is left as it is.
     */
    public final void refreshFocusState() {
        if (controller().getCurrentAdapter().allowsSeek()) {
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().subtitle.subtitleView.setEnabled(false);
            descriptionBinding().actions.secondRecyclerView.setHasFocus(false);
            descriptionBinding().actions.recyclerView.setHasFocus(true);
            focusState = FOCUS_GRID;
        } else if (controller().isIndicatorShown()) {
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().subtitle.subtitleView.setEnabled(false);
            descriptionBinding().actions.secondRecyclerView.setHasFocus(true);
            descriptionBinding().actions.recyclerView.setHasFocus(false);
            focusState = FOCUS_SECTION;
        } else if (focusState == -1) {
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().subtitle.subtitleView.setEnabled(true);
            focusState = FOCUS_MENU;
        }
    }

    /**
     * Only the grid answers this: focus moves to the sub-menu button and the call returns true.
     * These are the same transitions as the grid case of canMoveUp.
     */
    @Override
    public boolean isFocusable() {
        if (focusState == FOCUS_GRID) {
            focusState = FOCUS_SUB_MENU;
            controller().getCurrentAdapter().allowsCasting();
            descriptionBinding().subtitle.titleView.setEnabled(true);
            descriptionBinding().actions.recyclerView.setHasFocus(false);
            return true;
        }
        return false;
    }

    /**
     * Up moves from the grid to the sub-menu button, or from the section list to the menu button.
     * Leaving the section list calls controller().release(). Any other state returns false.
     */
    @Override
    public boolean canMoveUp() {
        if (focusState == FOCUS_GRID) {
            focusState = FOCUS_SUB_MENU;
            controller().getCurrentAdapter().allowsCasting();
            descriptionBinding().subtitle.titleView.setEnabled(true);
            descriptionBinding().actions.recyclerView.setHasFocus(false);
            return true;
        } else if (focusState == FOCUS_SECTION) {
            focusState = FOCUS_MENU;
            controller().release();
            descriptionBinding().subtitle.subtitleView.setEnabled(true);
            descriptionBinding().actions.secondRecyclerView.setHasFocus(false);
            return true;
        }
        return false;
    }

    /**
     * Down moves from the grid to the section list when the indicator is shown. From the sub-menu
     * button it moves focus to the menu button but still returns false, so the event is not
     * reported as handled.
     */
    @Override
    public boolean canMoveDown() {
        if (focusState == FOCUS_GRID && controller().isIndicatorShown()) {
            controller().getCurrentAdapter().allowsCasting();
            focusState = FOCUS_SECTION;
            descriptionBinding().actions.secondRecyclerView.setHasFocus(true);
            descriptionBinding().actions.recyclerView.setHasFocus(false);
            return true;
        } else if (focusState == FOCUS_SUB_MENU) {
            focusState = FOCUS_MENU;
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().subtitle.subtitleView.setEnabled(true);
        }
        return false;
    }

    /**
     * Left moves from the section list back to the grid, but only if the grid adapter allows
     * seeking. It also moves from the menu button to the sub-menu button.
     */
    @Override
    public boolean canMoveLeft() {
        if (focusState == FOCUS_SECTION && controller().getCurrentAdapter().allowsSeek()) {
            controller().release();
            focusState = FOCUS_GRID;
            descriptionBinding().actions.secondRecyclerView.setHasFocus(false);
            descriptionBinding().actions.recyclerView.setHasFocus(true);
            return true;
        } else if (focusState == FOCUS_MENU) {
            focusState = FOCUS_SUB_MENU;
            descriptionBinding().subtitle.titleView.setEnabled(true);
            descriptionBinding().subtitle.subtitleView.setEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Branch order sets the preference. From the sub-menu button the section list wins over the
     * grid; from the menu button the grid wins over the section list. With both conditions true,
     * FOCUS_SUB_MENU therefore goes to FOCUS_SECTION and FOCUS_MENU goes to FOCUS_GRID.
     */
    @Override
    public boolean canMoveRight() {
        if (focusState == FOCUS_SUB_MENU && controller().isIndicatorShown()) {
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().actions.secondRecyclerView.setHasFocus(true);
            focusState = FOCUS_SECTION;
            return true;
        } else if (focusState == FOCUS_SUB_MENU && controller().getCurrentAdapter().allowsSeek()) {
            descriptionBinding().subtitle.titleView.setEnabled(false);
            descriptionBinding().actions.recyclerView.setHasFocus(true);
            focusState = FOCUS_GRID;
            return true;
        } else if (focusState == FOCUS_MENU && controller().getCurrentAdapter().allowsSeek()) {
            descriptionBinding().subtitle.subtitleView.setEnabled(false);
            descriptionBinding().actions.recyclerView.setHasFocus(true);
            focusState = FOCUS_GRID;
            return true;
        } else if (focusState == FOCUS_MENU && controller().isIndicatorShown()) {
            descriptionBinding().subtitle.subtitleView.setEnabled(false);
            descriptionBinding().actions.secondRecyclerView.setHasFocus(true);
            focusState = FOCUS_SECTION;
            return true;
        }
        return false;
    }

    /**
     * Clicks whichever header button currently holds focus and returns that click's result.
     * Returns false when focus is on the grid or the section list.
     */
    @Override
    public boolean canMenu() {
        boolean result = false;
        if (focusState == FOCUS_SUB_MENU) {
            result = descriptionBinding().subtitle.titleView.performClick();
        } else if (focusState == FOCUS_MENU) {
            result = descriptionBinding().subtitle.subtitleView.performClick();
        }
        return result;
    }

    @Override
    public void updateSortLabels() {
        super.updateSortLabels();
        // Sort order 0 binds the grid together with the section list; any other order binds the
        // plain grid. savedAdapterState is dropped because rebinding replaces the adapter state it
        // belonged to.
        if (getSortOrder() == 0) {
            savedAdapterState = null;
            controller().bindSections(viewModel().getChannels(), descriptionBinding().actions.recyclerView, descriptionBinding().actions.secondRecyclerView, this);
            descriptionBinding().actions.setLoading(true);
        } else {
            savedAdapterState = null;
            controller().bindGrid(viewModel().getChannels(), descriptionBinding().actions.recyclerView, this);
            descriptionBinding().actions.setLoading(false);
        }
    }

    @Override
    public void onItemClicked(FrequencyChannel model) {
        onItemSelected(model);
    }

    /**
     * Sort order 1 comes first and binds the plain grid; 0 binds the grid with the section list
     * (see updateSortLabels).
     */
    @Override
    public int[] sortOptions() {
        return new int[]{1, 0};
    }

    @Override
    public ParcelableList<GenreViewModel> createGenres() {
        // Capacity is the number of categories plus one for the leading "all" entry. Category i
        // therefore ends up at index i + 1, and index 0 always means all channels.
        ParcelableList<GenreViewModel> genreViewModels = new ParcelableList<>(viewModel().getChannelList().getCategories().size() + 1);
        genreViewModels.add(new GenreViewModel( "0", getString(R.string.best_of_web_all_categories)));
        for (FrequencyCategory category : viewModel().getChannelList().getCategories()) {
            genreViewModels.add(new GenreViewModel(category.getCategoryId(), category.getTitle().getText()));
        }
        return genreViewModels;
    }

    @Override
    public void initUi(GenreViewModel genreViewModel) {
        // The header is made visible before the superclass sets up its UI. Then the section list
        // gets a vertical linear layout, and the grid gets four columns with extra spacing.
        descriptionBinding().subtitle.getRoot().setVisibility(View.VISIBLE);
        super.initUi(genreViewModel);
        descriptionBinding().actions.secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView gridList = descriptionBinding().actions.recyclerView;
        int extraSpace = getResources().getDimensionPixelSize(R.dimen.movies_and_series_extra_space);
        gridList.setLayoutManager(new ExtraSpaceGridLayoutManager(this, 4, extraSpace));
    }

    @Override
    public void onGenreSelected(GenreViewModel value) {
        // The label is updated even when the selection has not changed. The early return then
        // skips reloading the same filter.
        getBinding().setText(value.getTitle());
        int index = getGenres().indexOf(value);
        if (index == getGenreIndex()) return;
        setGenreIndex(index);
        // Index 0 is the "all" entry and reloads every channel; any other index filters by the
        // type stored in the GenreViewModel. A value missing from the list gives -1 from indexOf,
        // which takes the filtered branch.
        if (getGenreIndex() == 0) {
            viewModel().loadAllChannels(getLifecycleOwner(), new FrequencyChannelGridRefresher(this));
        } else {
            viewModel().loadChannelsNamed(getLifecycleOwner(), value.getType(), new FrequencyChannelGridResetAction(this));
        }
    }

    @Override
    public void onItemSelected(FrequencyChannel model) {
        // Both onItemClicked and onItemSelected end here, opening the detail screen for the chosen
        // channel.
        startActivity(FrequencyChannelDetailActivity.companion.createIntent(this, model));
    }

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public final Intent createIntent(Context context, FrequencyCategory category) {
            // Stores the category id under the extra key that onStart checks for with hasExtra.
            return new Intent(context, FrequencyChannelGridActivity.class).putExtra("extra_category_id", category.getCategoryId());
        }
    }
}
