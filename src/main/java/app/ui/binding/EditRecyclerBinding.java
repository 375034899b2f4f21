/*
 * Binds a ListPresenterState to a layout with a title, a subtitle, two VideoProgressIndicators, a
 * CustomProgressBar and a recycler found by id. setProgress stores the item and sets bit 0x80.
 * executeBindings then reads seven observables from the item and registers each under local ids 0
 * to 6, so a later whole change of one of them comes back through onFieldChange and sets only its
 * own bit. Bit 0x100, set by invalidateAll, forces every expression and also applies the fixed
 * fonts and start times. Bits above 0x100 live only inside executeBindings and record which way a
 * condition went.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.epg.channels.actions.ListPresenterState;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class EditRecyclerBinding extends ProgramProgressBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    public EditRecyclerBinding(final DataBindingComponent component, final View root) {
        // Seven views: indexes 0 to 5 are located through binding tags, and index 6 through the
        // recycler's id in VIEW_ID_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, EditRecyclerBinding.INCLUDES, EditRecyclerBinding.VIEW_ID_MAP));
    }

    public EditRecyclerBinding(final DataBindingComponent component, final View root_,
                               final Object[] objs) {
        // Index order is 0 root layout, 1 title, 2 progressIndicator, 3 progressBar, 4 subtitle, 5
        // subProgressIndicator, 6 recycler; the 7 is the count of observable local fields,
        // matching ids 0 to 6 in onFieldChange.
        super(component, root_, 7, (TextView) objs[1], (VideoProgressIndicator) objs[2], (TextView) objs[4], (VideoProgressIndicator) objs[5], (HorizonRelativeLayout) objs[0], (NavigatableRecyclerView) objs[6], (CustomProgressBar) objs[3]);
        // invalidateAll at the end of the constructor replaces this with 256.
        mDirtyFlags = -1L;
        titleView.setTag((Object) null);
        progressIndicator.setTag((Object) null);
        subtitleView.setTag((Object) null);
        subProgressIndicator.setTag((Object) null);
        rootLayout.setTag((Object) null);
        progressBar.setTag((Object) null);
        this.setRootTag(root_);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int selectedValue = 0;
        int selectionEnd = 0;
        boolean subtitleProgressVisible = false;
        int progressEnd = 0;
        boolean subtitleEnabled = false;
        boolean isRefreshing = false;
        int progressBarVisibility = 0;
        boolean progressVisibility2 = false;
        int progressTime = 0;
        boolean loadMoreProgressVisibility = false;
        int loadMoreProgressTime = 0;
        String subtitleString = null;

        // Read once into a local so the whole pass works on the same item, even if setProgress
        // runs in the meantime.
        ListPresenterState progressItem = this.progressItem;

        // 511 covers bits 0x1 to 0x100, that is the seven observables, the item itself and a full
        // invalidation. Each inner mask is one observable's bit plus 0x80 and 0x100, so a new item
        // or invalidateAll re-reads every value; for example 385 is 0x100 | 0x80 | 0x1.
        if ((dirtyFlags & 511L) != 0) {

            if ((dirtyFlags & 385L) != 0) {

                // A null item yields a null observable, updateRegistration with null drops any
                // listener held on id 0, and the count falls back to 0.
                ObservableInt selectedCount = (progressItem != null) ? progressItem.selectionCountState() : null;
                updateRegistration(0, selectedCount);

                selectedValue = (selectedCount != null) ? selectedCount.get() : 0;
                // For example, 2 selected gives end time 3 for subProgressIndicator and the
                // formatted delete label, while 0 selected gives end 1 and the plain delete label.
                selectionEnd = selectedValue + 1;
                subtitleProgressVisible = (selectedValue > 0);
                if ((dirtyFlags & 385L) != 0) {
                    if (subtitleProgressVisible) {
                        // 1024 means at least one item is selected and 512 means none; only 1024
                        // is tested later, to build the formatted label.
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

            }
            if ((dirtyFlags & 386L) != 0) {

                ObservableInt count = (progressItem != null) ? progressItem.totalCountState() : null;
                updateRegistration(1, count);

                int count2 = (count != null) ? count.get() : 0;
                // The +1 pairs with start time 1: a total of 10 puts progressIndicator's end at
                // 11.
                progressEnd = count2 + 1;
            }
            if ((dirtyFlags & 388L) != 0) {

                ObservableBoolean isRefreshingLocal = (progressItem != null) ? progressItem.loadingFlagState() : null;
                updateRegistration(2, isRefreshingLocal);

                isRefreshing = ((isRefreshingLocal != null) ? isRefreshingLocal.get() : false);
                if ((dirtyFlags & 388L) != 0) {
                    if (isRefreshing) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }


                // GONE rather than INVISIBLE, so a hidden progressBar takes no space in the
                // layout.
                progressBarVisibility = (isRefreshing) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 392L) != 0) {

                ObservableBoolean dirtyFlags1 = (progressItem != null) ? progressItem.progressState() : null;
                updateRegistration(3, dirtyFlags1);

                // The progressState flag is used only as the subtitle's enabled state.
                subtitleEnabled = ((dirtyFlags1 != null) ? dirtyFlags1.get() : false);
            }

            if ((dirtyFlags & 464L) != 0) {

                ObservableInt progressVisibility1 = (progressItem != null) ? progressItem.countState() : null;
                updateRegistration(4, progressVisibility1);

                int progressVisibility1Value = (progressVisibility1 != null) ? progressVisibility1.get() : 0;
                progressVisibility2 = (progressVisibility1Value > 0);
                if ((dirtyFlags & 464L) != 0) {
                    if (progressVisibility2) {
                        // 262144 marks a positive countState; it and 1048576 decide whether
                        // refreshState has to be read at all.
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
                // Needs countState's own bit or a new item, so a refreshState change (0x40) alone
                // leaves the time as it is; a count of 3 with start 1 gives time 4.
                if ((dirtyFlags & 400L) != 0) {

                    progressTime = progressVisibility1Value + 1;
                }
            }
            if ((dirtyFlags & 480L) != 0) {

                ObservableInt loadMoreProgressVisibility1 = (progressItem != null) ? progressItem.emptyState() : null;
                updateRegistration(5, loadMoreProgressVisibility1);

                int loadMoreProgressVisibility1Value = (loadMoreProgressVisibility1 != null) ? loadMoreProgressVisibility1.get() : 0;
                loadMoreProgressVisibility = (loadMoreProgressVisibility1Value > 0);
                if ((dirtyFlags & 480L) != 0) {
                    if (loadMoreProgressVisibility) {
                        // 1048576 marks a positive emptyState, which is the other condition under
                        // which refreshState is read.
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 524288L;
                    }
                }
                // Same +1 offset as above: emptyState 5 sets subProgressIndicator's time to 6.
                if ((dirtyFlags & 416L) != 0) {

                    loadMoreProgressTime = loadMoreProgressVisibility1Value + 1;
                }
            }
        }

        // With a selection the label carries the number of selected items
        if ((dirtyFlags & 1024L) != 0) {
            int selectedCountValue = ViewDataBinding.safeUnbox(Integer.valueOf(selectedValue));

            Context context = this.getRoot().getContext();
            // The resource string is formatted with the selected count as its single argument.
            subtitleString = context.getString(R.string.general_label_delete_selected_androidtv, selectedCountValue);
        }

        boolean loadMoreProgressVisible = false;
        // 1310720 is 1048576 | 262144, so refreshState is read and registered under id 6 only
        // while countState or emptyState is positive, the only cases in which either visibility
        // below depends on it.
        if ((dirtyFlags & 1310720L) != 0) {

            ObservableBoolean loadMoreProgressVisibilityBool = (progressItem != null) ? progressItem.refreshState() : null;
            updateRegistration(6, loadMoreProgressVisibilityBool);

            loadMoreProgressVisible = ((loadMoreProgressVisibilityBool != null) ? loadMoreProgressVisibilityBool.get() : false);
        }

        if ((dirtyFlags & 385L) != 0) {
            // When the selection bits are dirty and nothing is selected, the plain delete label is
            // used in place of the formatted one.
            if (!subtitleProgressVisible) {
                subtitleString = this.subtitleView.getResources().getString(R.string.general_label_delete);
            }
        } else {
            subtitleString = null;
        }

        int progressVisibility = 0;
        if ((dirtyFlags & 464L) != 0) {
            // progressIndicator shows only when countState is positive and refreshState is true;
            // count 3 with refresh false hides it.
            boolean progressShown = progressVisibility2 ? loadMoreProgressVisible : false;
            if ((dirtyFlags & 464L) != 0) {
                if (progressShown) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            progressVisibility = (progressShown) ? View.VISIBLE : View.GONE;
        }

        int subProgressVisibility = 0;
        if ((dirtyFlags & 480L) != 0) {
            // Must run after the block above, because it overwrites the shared refresh value: with
            // emptyState at 0 the value is forced to false, so subProgressIndicator shows only
            // when emptyState is positive and refreshState is true.
            if (!loadMoreProgressVisibility) {
                loadMoreProgressVisible = false;
            }
            if ((dirtyFlags & 480L) != 0) {
                if (loadMoreProgressVisible) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            subProgressVisibility = (loadMoreProgressVisible) ? View.VISIBLE : View.GONE;
        }

        // Only on full invalidation: the fonts, plus start time 1 for both indicators, which the
        // +1 end and time values rely on.
        if ((dirtyFlags & 256L) != 0) {

            ViewStyler.setFont(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            this.progressIndicator.setStartTime(1L);
            ViewStyler.setFont(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            this.subProgressIndicator.setStartTime(1L);
        }
        // Each view is written only when its mask matched, so a change to one observable touches
        // only the views that depend on it.
        if ((dirtyFlags & 464L) != 0) {

            this.progressIndicator.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 386L) != 0) {

            this.progressIndicator.setEndTime(progressEnd);
        }

        if ((dirtyFlags & 400L) != 0) {

            this.progressIndicator.setTime(progressTime);
        }
        if ((dirtyFlags & 392L) != 0) {
            this.subtitleView.setEnabled(subtitleEnabled);
        }

        // The subtitle text and subProgressIndicator's end both come from the selection count, so
        // they share its mask.
        if ((dirtyFlags & 385L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
            this.subProgressIndicator.setEndTime(selectionEnd);
        }
        if ((dirtyFlags & 480L) != 0) {

            this.subProgressIndicator.setVisibility(subProgressVisibility);
        }
        if ((dirtyFlags & 416L) != 0) {

            this.subProgressIndicator.setTime(loadMoreProgressTime);
        }
        if ((dirtyFlags & 388L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing loses nothing, because every mask in executeBindings
            // includes 0x100, so the next pass recomputes and rewrites all views.
            mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // There are no included bindings, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this binding.
        if (BindingIds.model == variableId) {
            this.setProgress((ListPresenterState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(final ListPresenterState progressItem) {
        // The field is set before the bit, so the pass started by requestRebind sees the new item
        // and re-registers all seven observables on it.
        this.progressItem = progressItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids are the ones passed to updateRegistration in executeBindings; each handler
        // sets its matching bit, from 0x1 for id 0 up to 0x40 for id 6.
        switch (localFieldId) {
            case 0:
                return onChangeProgressItemSelectionCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeProgressItemTotalCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeProgressItemIsRefreshing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeProgressItemIsSubtitleEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeProgressItemSavingCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeProgressItemLoadMoreCount((ObservableInt) object, fieldId);
            case 6:
                return onChangeProgressItemLoadMoreVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeProgressItemSelectionCount(final ObservableInt observableInt, final int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the value dirty. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemTotalCount(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemIsRefreshing(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemIsSubtitleEnabled(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemSavingCount(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemLoadMoreCount(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressItemLoadMoreVisibility(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Maps the edit_recycler view id to slot 6 of the array that mapBindings fills.
        EditRecyclerBinding.VIEW_ID_MAP.put(R.id.edit_recycler, 6);
    }
}
