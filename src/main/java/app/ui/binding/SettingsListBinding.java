/*
 * Generated binding for the settings list screen. It switches between a progress bar and the
 * recycler view according to the presenter's loading flag. It also fills an included breadcrumb
 * bar with a fixed settings label and the presenter's version label. Setters and observable
 * callbacks only set bits and request a rebind. executeBindings takes and clears those bits,
 * updates the covered views, then always runs the breadcrumb binding's own pending pass.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.settings.support.SettingsPresenter;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class SettingsListBinding extends ListContainerBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CustomProgressBar progressBar;
    public long mDirtyFlags;
    
    public SettingsListBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, SettingsListBinding.sIncludes, SettingsListBinding.sViewsWithIds));
    }
    
    public SettingsListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Local field count 2 gives slot 0 to the loading observable and slot 1 to the breadcrumb.
        // Array order is 0 root frame, 1 recycler, 2 progress bar and 3 the included breadcrumb
        // binding.
        super(bindingComponent, view, 2, (SimpleClockBinding)array[3], (NavigatableRecyclerView)array[1], (HorizonFrameLayout)array[0]);
        this.mDirtyFlags = -1L;
        this.progressBar = (CustomProgressBar)array[2];
        this.progressBar.setTag(null);
        super.recyclerView.setTag(null);
        super.frame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        if (BindingIds.title == variableId) {
            this.setTitle((String)value);
        }
        else {
            if (BindingIds.viewModel != variableId) {
                b = false;
                return b;
            }
            this.setViewModel((SettingsPresenter)value);
        }
        return b;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeBreadcrumb((SimpleClockBinding)object, fieldId);
            }
            case 0: {
                return this.onChangeLoading((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set after this point wait for the next
            // pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SettingsPresenter mViewModel = super.mViewModel;
        String versionLabel = null;
        int progressVisibility = 0;
        int listVisibility;
        // Dirty bits: 0x1 loading state, 0x2 breadcrumb bar, 0x8 view model, 0x10 set by invalidateAll
        final long loadingFlags = mDirtyFlags & 0x19L;
        // Mask 0x19 runs this branch on a loading change, a new presenter or a full invalidate.
        // Example: onChangeLoading alone leaves 0x1, so visibility is recomputed while the 0x18
        // checks skip re-reading and setting the version label.
        if (loadingFlags != 0x0L) {
            ObservableBoolean loadingState;
            if (mViewModel != null) {
                loadingState = mViewModel.getLoadingState();
            }
            else {
                loadingState = null;
            }
            // Re-registering slot 0 follows the current presenter's loading observable. With no
            // presenter or no observable, nothing is watched and loading reads as false.
            this.updateRegistration(0, loadingState);
            boolean loading;
            if (loadingState != null) {
                loading = loadingState.get();
            }
            else {
                loading = false;
            }
            if (loadingFlags != 0x0L) {
                if (loading) {
                    mDirtyFlags |= 0x40L | 256L;
                }
                else {
                    mDirtyFlags |= 0x20L | 128L;
                }
            }
            // Exactly one of the two views is shown. Loading gives the list 8 (GONE) and the
            // progress bar 0 (VISIBLE); not loading gives the list 0 and the progress bar 8. A
            // null presenter therefore shows the list.
            listVisibility = loading ? View.GONE : View.VISIBLE;
            if (!loading) {
                progressVisibility = 8;
            }
            if ((mDirtyFlags & 0x18L) != 0x0L && mViewModel != null) {
                versionLabel = mViewModel.getVersionLabel();
            }
        }
        else {
            listVisibility = 0;
        }
        // Bit 0x10 is set only by invalidateAll, so the breadcrumb's two flags and the settings
        // label from resources are applied once per full invalidate.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            super.breadcrumbBar.setFlag1(true);
            super.breadcrumbBar.setText1(this.getRoot().getResources().getString(R.string.menu_label_settings));
            super.breadcrumbBar.setFlag2(true);
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            super.breadcrumbBar.setText2(versionLabel);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.progressBar.setVisibility(progressVisibility);
            super.recyclerView.setVisibility(listVisibility);
        }
        // Runs the included binding's pending work now, so texts set on it above reach its views
        // in this same pass.
        ViewDataBinding.executeBindingsOn(super.breadcrumbBar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when the included breadcrumb binding still has some, since
        // this pass drives it.
        if (super.breadcrumbBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone passes the 0x19, 0x18 and 0x10 masks, so every view is refreshed. The
            // breadcrumb is invalidated too, so its own views are redone.
            this.mDirtyFlags = 16L;
        }
        super.breadcrumbBar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(final SettingsPresenter mViewModel) {
        super.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    
    /**
     * Only the _all field id marks loading dirty, with 0x1. Other ids return false and cause no
     * rebind.
     */
    public final boolean onChangeLoading(final ObservableBoolean loadingState, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeBreadcrumb(final SimpleClockBinding breadcrumbBar, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setTitle(final String title) {
    }
    
    static {
        sIncludes = new IncludedLayouts(4);
        // The include at the root, index 0, places layout_breadcrumb_bar into slot 3, which the
        // constructor casts to SimpleClockBinding.
        SettingsListBinding.sIncludes.setIncludes(0, new String[] { "layout_breadcrumb_bar" }, new int[] { 3 }, new int[] { R.layout.layout_breadcrumb_bar });
        // With no id map, mapBindings fills the four slots only from binding tags and the include.
        sViewsWithIds = null;
    }
}
