/*
 * Binds an EpisodeListViewModel to a season detail layout of five views: title text, season
 * picker, episode list, progress bar and the season root view. Six observable view model fields
 * sit in registration slots 0 to 5, and each slot's change handler sets one dirty bit. Setting the
 * view model sets 0x40, and invalidating sets 0x80. After requestRebind, the data binding runtime
 * calls executeBindings, which takes and clears the bits under the object lock, reads and
 * re-registers only the fields those bits touch, and pushes values and visibilities to the views.
 * Marker bits above 0x80 carry branch results from one step of a pass to the next.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.detail.EpisodeListViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonPickerView;
import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonView;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import java.util.List;

/**
 * Of the five bound views, the progress bar is held here, and the other four are handed to the
 * superclass constructor.
 */
public class DetailSeasonBindingImpl extends DetailSeasonBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so no view is looked up by id alone; mapBindings finds the views only through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x80.
     * executeBindings resets it to 0 on each pass, and every read and write of it happens inside a
     * block synchronized on this.
     */
    public long mDirtyFlags = -1L;

    public final CustomProgressBar progressBar;

    public DetailSeasonBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Asks mapBindings for 5 view slots, which the second constructor reads as indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DetailSeasonBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 6 is the local field count: one registration slot per observed view model field,
        // numbered 0 to 5 as in onFieldChange.
        super(bindingComponent, root, 6, ((TextView) bindings[1]), ((DetailSeasonPickerView) bindings[2]), ((NavigatableRecyclerView) bindings[3]), ((DetailSeasonView) bindings[0]) );
        this.progressBar = ((CustomProgressBar) bindings[4]);
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.seasonPicker.setTag(null);
        this.episodeList.setTag(null);
        this.seasonView.setTag(null);
        setRootTag(root);
        // Bit 0x80 makes the first pass write every view, including the font, which is applied
        // only on that bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the setters use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable)  {
        // Only BindingIds.viewModel is accepted, and any other id returns false. Passing an object
        // of another type under that id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((EpisodeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final EpisodeListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 lies in every mask that executeBindings tests, so a new view model re-reads
            // and re-registers all six fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // requestRebind schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x80 alone reaches every mask in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The slot is the one given to updateRegistration: 0 season numbers, 1 list items, 2
        // loading flag, 3 item count, 4 selected index and 5 episodes label. The bit each handler
        // sets decides what reruns.
        switch (localFieldId) {
            case 0 :
                return onChangeSeasons((ObservableField) object, fieldId);
            case 1 :
                return onChangeSeasonTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCurrentSeason((ObservableInt) object, fieldId);
            case 4 :
                return onChangeSeasonIndex((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSeasonLabel((ObservableField<String>) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }
    public final boolean onChangeSeasons(final ObservableField Seasons, final int fieldId) {
        // Only a whole-object change reported under BindingIds.all marks the bit. A change under
        // any other property id returns false and schedules nothing; the other handlers below
        // follow the same rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeasonTitle(final ObservableField<String> SeasonTitle, final int fieldId) {
        // Bit 0x2 reruns the list-items step, which feeds both the episode list and the season
        // view visibility.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(final ObservableBoolean Selected, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentSeason(final ObservableInt CurrentSeason, final int fieldId) {
        // Bit 0x8 is the item count's, for slot 3. It lies in 0xce, so the count is re-read
        // through the list-items step.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeasonIndex(final ObservableInt SeasonIndex, final int fieldId) {
        // Bit 0x10 is the selected index's, for slot 4, and reaches only the picker's current
        // season.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeasonLabel(final ObservableField<String> SeasonLabel, final int fieldId) {
        // Bit 0x20 is the episodes label's and reaches only the title text and its visibility.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // Bits 0x1-0x20 track the observed fields, 0x40 the view model and 0x80 a full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final EpisodeListViewModel viewModel = this.viewModel;
        boolean seasonTitleMissing;
        // Declared outside the branches so the empty-content step below can reuse the field
        // reference read here.
        ObservableBoolean loading;
        boolean loadingValue;
        int currentSeasonInt;
        Object seasonLabel;
        int titleVisibility;
        int episodeListVisibility;
        Object seasons;
        int progressVisibility;
        // With no bit in the low eight set, each value takes the defaults in the else branch.
        if ((dirtyFlags & 0xffL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableField seasonsField = null;
                if (viewModel != null) {
                    seasonsField = viewModel.getSeasonNumbers();
                }
                // Points slot 0's listener at the current field, or drops it when the field is
                // null, so later changes come back through onFieldChange.
                updateRegistration(0, seasonsField);
                seasons = (seasonsField != null) ? seasonsField.get() : null;
            }
            else {
                seasons = null;
            }
            long seasonTitleFlags = dirtyFlags & 0xceL;
            if (seasonTitleFlags != 0L) {
                ObservableField seasonTitle = null;
                if (viewModel != null) {
                    seasonTitle = viewModel.getListItems();
                }
                updateRegistration(1, seasonTitle);
                // A null item list field and a null item list both count as missing.
                seasonTitleMissing = ((seasonTitle != null) ? seasonTitle.get() : null) == null;
                if (seasonTitleFlags != 0L) {
                    // 0x400 is set only when the list exists, and only 0x400 lets the item count
                    // be read below. With a missing list, the count is skipped.
                    if (seasonTitleMissing) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    // 0x10000 and 0x20000 record the branch taken; nothing in this method tests
                    // them.
                    dirtyFlags |= seasonTitleMissing ? 0x20000L : 0x10000L;
                }
                // A missing title makes the episode list INVISIBLE, keeping its space, and
                // otherwise VISIBLE.
                episodeListVisibility = ((dirtyFlags & 0xc2L) != 0L) ? (seasonTitleMissing ? View.INVISIBLE : View.VISIBLE) : View.VISIBLE;
            }
            else {
                // This default is never written, because the episode list is updated only under
                // 0xc2, which lies inside 0xce.
                episodeListVisibility = 0;
                seasonTitleMissing = false;
            }
            long loadingFlags = dirtyFlags & 0xc4L;
            if (loadingFlags != 0L) {
                loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoadingFlag();
                }
                updateRegistration(2, loading);
                loadingValue = (loading != null) ? loading.get() : false;
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingValue ? 0x2000L : 0x1000L;
                }
                // A null loading field reads as false, which hides the progress bar with GONE;
                // true shows it.
                progressVisibility = (!loadingValue) ? View.GONE : View.VISIBLE;
            }
            else {
                loading = null;
                loadingValue = false;
                // Unused default, because the progress bar is written only under 0xc4.
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableInt currentSeason = null;
                if (viewModel != null) {
                    currentSeason = viewModel.getSelectedIndex();
                }
                updateRegistration(4, currentSeason);
                // A null index field gives season 0.
                currentSeasonInt = (currentSeason != null) ? currentSeason.get() : 0;
            }
            else {
                currentSeasonInt = 0;
            }
            long seasonLabelFlags = dirtyFlags & 0xe0L;
            if (seasonLabelFlags != 0L) {
                ObservableField seasonLabelField = null;
                if (viewModel != null) {
                    seasonLabelField = viewModel.getEpisodesLabel();
                }
                updateRegistration(5, seasonLabelField);
                seasonLabel = (seasonLabelField != null) ? seasonLabelField.get() : null;
                boolean hasSeasonLabel = seasonLabel != null;
                if (seasonLabelFlags != 0L) {
                    dirtyFlags |= hasSeasonLabel ? 0x8000L : 0x4000L;
                }
                // A null label hides the title with GONE, freeing its space; any non-null label
                // shows it.
                titleVisibility = hasSeasonLabel ? View.VISIBLE : View.GONE;
            }
            else {
                seasonLabel = null;
                titleVisibility = 0;
            }
        }
        else {
            // None of these defaults reaches a view, because every view update below also needs a
            // bit in 0xff.
            progressVisibility = 0;
            currentSeasonInt = 0;
            loading = null;
            seasons = null;
            seasonLabel = null;
            titleVisibility = 0;
            episodeListVisibility = 0;
            seasonTitleMissing = false;
            loadingValue = false;
        }
        boolean noItems;
        // Example: a present list with a count of 0 gives noItems true. A null count field reads
        // as 0 and gives the same result.
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableInt itemCount = null;
            if (viewModel != null) {
                itemCount = viewModel.getItemCount();
            }
            updateRegistration(3, itemCount);
            noItems = ((itemCount != null) ? itemCount.get() : 0) == 0;
        }
        else {
            noItems = false;
        }
        long emptyFlags = dirtyFlags & 0xceL;
        if (emptyFlags != 0L) {
            // A missing list counts as empty whatever the count, so the season view can still be
            // hidden.
            if (seasonTitleMissing) {
                noItems = true;
            }
            if (emptyFlags != 0L) {
                if (noItems) {
                    // 0x80000 is the one marker bit tested later, and it asks for the loading
                    // flag.
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            noItems = false;
        }
        boolean notLoading;
        // Re-reads the loading flag because the earlier read ran only under 0xc4, while here it is
        // needed whenever the content is empty. Registering slot 2 again keeps a single listener
        // on that field.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (viewModel != null) {
                loading = viewModel.getLoadingFlag();
            }
            updateRegistration(2, loading);
            if (loading != null) {
                loadingValue = loading.get();
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags |= loadingValue ? 0x2000L : 0x1000L;
            }
            notLoading = !loadingValue;
        }
        else {
            notLoading = false;
        }
        long seasonViewFlags = dirtyFlags & 0xceL;
        int seasonViewVisibility;
        if (seasonViewFlags != 0L) {
            // notLoading is kept only when the content is empty. A present list with count 0 and
            // no loading gives GONE; the same while loading gives VISIBLE; a count of 3 gives
            // VISIBLE.
            if (!noItems) {
                notLoading = false;
            }
            if (seasonViewFlags != 0L) {
                dirtyFlags |= notLoading ? 0x200L : 0x100L;
            }
            seasonViewVisibility = (!notLoading) ? View.VISIBLE : View.GONE;
        }
        else {
            seasonViewVisibility = 0;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Each view is written only when a bit its value depends on was dirty, leaving the
            // others untouched.
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, (CharSequence) seasonLabel);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            TextView titleTextView = this.titleText;
            // Applied only on a full rebind, because the font name comes from a string resource
            // rather than from the view model.
            ViewStyler.setText(titleTextView, titleTextView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.seasonPicker.setCurrentSeason(currentSeasonInt);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // The season list is passed as read, and it is null when the view model or its field
            // is null.
            this.seasonPicker.setSeasons((List) seasons);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.episodeList.setVisibility(episodeListVisibility);
        }
        // Uses mask 0xce because this visibility depends on the list, count and loading flag
        // together.
        if ((dirtyFlags & 0xceL) != 0L) {
            this.seasonView.setVisibility(seasonViewVisibility);
        }
    }
}
