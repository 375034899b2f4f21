/*
 * Switches a list screen between a progress bar and two recycler views, driven by an observable
 * boolean view model and a plain loading flag. setViewModel subscribes to the ObservableBoolean,
 * so each later change to its value marks the binding dirty through onFieldChange without the
 * setter being called again. Loading is not observed, so setLoading must be called for every
 * change. The setters and change notifications set bits in a shared dirty-flag word under a lock,
 * and executeBindings takes and clears that word, then updates only the affected views. Bit 0x1 is
 * the view model, 0x2 is loading and 0x4 is a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class ProgressListBinding extends RecyclerListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    public static final SparseIntArray VIEWS_WITH_IDS =
            null;
    public final HorizonRelativeLayout container;
    public long dirtyFlags = -1L;

    public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
        // All four views are found by layout tag, since VIEWS_WITH_IDS is null.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which setViewModel uses.
        super(bindingComponent, root, 1
                , (com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar) bindings[1]
                , (com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView) bindings[3]
                , (com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView) bindings[2]
        );
        this.progressBar.setTag(null);
        this.container = (com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A null loading value throws NullPointerException when unboxed, and a wrong type throws
        // ClassCastException; unknown ids return false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ObservableBoolean) variable);
        } else if (BindingIds.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ObservableBoolean viewModel) {
        // Moves observation from any previous view model to this one, so only the current
        // instance's changes reach onFieldChange; passing null just stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(ObservableBoolean viewModel, int fieldId) {
        // ObservableBoolean.set notifies with the all-properties id, and that id is what marks the
        // view model bit here; other ids are refused.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelGet = false;
        ObservableBoolean viewModel = this.viewModel;
        int progressBarVisibility = 0;
        boolean loading = this.loading;
        int recyclerVisibility = 0;
        int secondaryRecyclerVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // A null view model counts as false.
                viewModelGet = viewModel.get();
            }
            // Bits 0x8 to 0x400 only record the branch taken in this local copy; 0x20 (view model
            // false) is read below for the secondary recycler.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // When the view model is true,
                // the progress bar shows and the recycler is hidden but keeps its space.
                // When false, the reverse applies.
                progressBarVisibility = viewModelGet ? View.VISIBLE : View.GONE;
                recyclerVisibility = viewModelGet ? View.INVISIBLE : View.VISIBLE;
            }
        }
        // the secondary recycler is hidden while the view model is set, or while it is not and loading is off
        boolean notLoading = (dirtyFlags & 0x20L) != 0 && !loading;
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a false view model with loading true shows the secondary recycler. Any true view
            // model hides it.
            boolean hideRecycler = viewModelGet || notLoading;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hideRecycler ? 0x400L : 0x200L;
            }
            secondaryRecyclerVisibility = hideRecycler ? View.GONE : View.VISIBLE;
        }

        // A change to loading alone (0x2) does not touch the progress bar or the main recycler,
        // since neither depends on it.
        if ((dirtyFlags & 0x5L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.secondRecyclerView.setVisibility(secondaryRecyclerVisibility);
        }
    }
}
