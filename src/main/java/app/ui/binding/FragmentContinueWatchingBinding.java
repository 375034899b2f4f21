/*
 * Drives a paged continue-watching list from a PagedLoader. The loader's refreshing flag and pages
 * list decide whether the list, the empty container and the progress bar are visible. setModel
 * sets bit 0x4 and invalidateAll sets 0x8. Changes inside the two observables return through
 * onFieldChange as 0x1 (refreshing) and 0x2 (pages). executeBindings takes and clears the flags
 * under the lock, re-registers both observables, derives the three visibilities and writes them.
 * RecyclerBindingBase holds the list, frame, progress bar and model.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.bookmark.Bookmark;
import app.catalog.view.PagedLoader;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class FragmentContinueWatchingBinding extends RecyclerBindingBase {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public long _dirtyFlags = -1;

    public FragmentContinueWatchingBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES)
        );
    }

    public FragmentContinueWatchingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots: slot 0 for refreshing and slot 1 for pages, matching
        // updateRegistration and onFieldChange.
        super(
            bindingComponent, root, 2, (NavigatableRecyclerView) bindings[5],
            (HorizonFrameLayout) bindings[0], (CustomProgressBar) bindings[1]
        );
        this.list.setTag(null);
        this.frame.setTag(null);
        this.progressBar.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // Any other id returns false. A non-null value that is not a PagedLoader fails the
            // cast.
            setModel((PagedLoader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(final PagedLoader model) {
        this.model = model;
        synchronized (this) {
            this._dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    // The list is hidden while refreshing or empty; the empty container shows only
    // when the pages are empty and no refresh is running.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0;
        }
        PagedLoader model = this.model;

        int listViewVisibility = 0;
        ObservableBoolean refreshing;
        boolean modelBoolean;
        boolean pagesEmpty;
        int progressVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd leaves out the pages bit 0x2. On a pages-only change, refreshing is not read
            // here and is read in the 0x1080 block instead.
            if ((dirtyFlags & 0xdL) != 0) {
                refreshing = (model != null) ? model.getRefreshing() : null;
                updateRegistration(0, refreshing);
                modelBoolean = (refreshing != null) ? refreshing.get() : false;
                if ((dirtyFlags & 0xdL) != 0) dirtyFlags |= modelBoolean ? 0x200L : 0x100L;
                progressVisibility = modelBoolean ? View.VISIBLE : View.GONE;
            } else {
                refreshing = null;
                modelBoolean = false;
                progressVisibility = 0;
            }
            ObservableList pages = (model != null) ? model.getPages() : null;
            updateRegistration(1, pages);
            // A missing loader or pages list counts as not empty, so the empty container stays
            // hidden and the list stays visible.
            pagesEmpty = (pages != null) ? pages.isEmpty() : false;
            // Exactly one of 0x80 (empty) or 0x1000 (not empty) is set, so the 0x1080 block below
            // runs whenever any of bits 0xf was dirty.
            if ((dirtyFlags & 0xfL) != 0) dirtyFlags |= pagesEmpty ? 0x80L | 0x2000L : 0x40L | 0x1000L;
        } else {
            refreshing = null;
            modelBoolean = false;
            pagesEmpty = false;
            progressVisibility = 0;
        }

        boolean showEmpty;
        if ((dirtyFlags & 0x1080L) != 0) {
            // Reads refreshing again because the first read is skipped on a pages-only change.
            // Without this read, that update would treat refreshing as false.
            if (model != null) refreshing = model.getRefreshing();
            updateRegistration(0, refreshing);
            if (refreshing != null) modelBoolean = refreshing.get();
            if ((dirtyFlags & 0xdL) != 0) dirtyFlags |= modelBoolean ? 0x200L : 0x100L;
            showEmpty = (dirtyFlags & 0x80L) != 0 && !modelBoolean;
        } else {
            showEmpty = false;
        }

        int loadingViewVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
            if (!pagesEmpty) showEmpty = false;
            // From here modelBoolean means refreshing or empty, and that hides the list. With
            // empty pages and no refresh, the list is GONE and the container VISIBLE. With
            // non-empty pages during a refresh, both are GONE and the progress bar is VISIBLE.
            if (pagesEmpty) modelBoolean = true;

            if ((dirtyFlags & 0xfL) != 0) dirtyFlags |= showEmpty ? 0x20L : 0x10L;

            if ((dirtyFlags & 0xfL) != 0) dirtyFlags |= modelBoolean ? 0x800L : 0x400L;

            loadingViewVisibility = showEmpty ? View.VISIBLE : View.GONE;
            // Otherwise listViewVisibility keeps its initial 0, which equals View.VISIBLE.
            if (modelBoolean) listViewVisibility = View.GONE;
        } else {
            loadingViewVisibility = 0;
        }


        if ((dirtyFlags & 0xfL) != 0) {
            this.list.setVisibility(listViewVisibility);
            this.container.setVisibility(loadingViewVisibility);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // The progress bar follows refreshing alone, so it is left as it is on a pages-only
            // change.
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Both font calls run only after invalidateAll, the only path that sets 0x8.
            ViewStyler.setText(titleView, titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(subtitleView, subtitleView.getResources().getString(R.string.font_light));
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this._dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int now) {
        // Slot numbers match the updateRegistration calls in executeBindings. Slot 1's list is
        // cast to a list of Bookmark.
        switch (localFieldId) {
            case 0:
                return onChangeModelRefreshing((ObservableBoolean) object, now);
            case 1:
                return onChangeModelLines((ObservableList<Bookmark>) object, now);

        }
        return false;
    }

    public final boolean onChangeModelRefreshing(ObservableBoolean refreshing, int now) {
        // Only whole-object notifications set bit 0x1. Returning true makes the binding schedule a
        // rebind.
        if (now == BindingIds.all) {
            synchronized (this) {
                this._dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelLines(ObservableList<Bookmark> line, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this._dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INCLUDES = null;
}
