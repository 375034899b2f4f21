/*
 * Data binding that shows either a list or a loading spinner from one ObservableBoolean.
 * setViewModel subscribes to the observable in slot 0 and sets bit 0x1; when the observable later
 * reports a change, onFieldChange sets the same bit so the framework schedules a rebind.
 * executeBindings reads the boolean once and sets the progress bar and RecyclerView visibilities
 * together, treating a missing view model as not loading.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

import app.base2.BindingIds;
import app.base2.ResourceIds;

public class RecyclerContainerBinding extends AbstractRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container FrameLayout is found by id, in slot 3; slots 0 to 2 (outer layout,
        // list, progress bar) come from binding tags.
        sViewsWithIds.put(ResourceIds.recycler_container, 3);
    }
    /**
     * Dirty bits: 0x1 view model replaced or its value changed, 0x2 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final HorizonRelativeLayout recyclerContainer;
    public final CustomProgressBar progressBar;

    public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved here, the one used by updateRegistration(0, ...) for the
        // view model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.recyclerContainer = (HorizonRelativeLayout) bindings[0];
        this.recyclerContainer.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BindingIds.loadingState == variableId) {
                setViewModel((ObservableBoolean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ObservableBoolean ViewModel) {
        // Registering before storing moves the change listener from any previous observable to
        // this one; passing null drops the subscription.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.loadingState);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(ObservableBoolean ViewModel, int fieldId) {
        // Only a whole-object change id is acted on; returning true tells the base class that bit
        // 0x1 is now set and a rebind is needed.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelgetBooleantrue = false;
        ObservableBoolean ViewModel = viewModel;
        int progressBarVisibility = 0;
        int recyclerVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the flag false, so the list is shown and the spinner
                // hidden.
                if (ViewModel != null) {
                    // read ViewModel.get()
                    ViewModelgetBooleantrue = ViewModel.get();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(ViewModelgetBooleantrue) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                progressBarVisibility = ViewModelgetBooleantrue ? View.VISIBLE : View.GONE;
                // Example: true gives spinner VISIBLE and list INVISIBLE, so the list keeps its
                // layout space; false gives spinner GONE and list VISIBLE.
                recyclerVisibility = ViewModelgetBooleantrue ? View.INVISIBLE : View.VISIBLE;
        }
        // Both visibilities are set in the same step so one is never updated without the other.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.recycler.setVisibility(recyclerVisibility);
        }
    }
}
