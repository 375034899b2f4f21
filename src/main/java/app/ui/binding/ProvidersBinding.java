/*
 * Shows a provider list's progress bar while the bound ProviderListViewModel reports loading.
 * setViewModel and the loading observable's callback set dirty bits and request a rebind.
 * executeBindings then re-registers the model's loading ObservableBoolean and switches the
 * progress bar between VISIBLE and GONE. The recycler view is captured but not updated by this
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import channel.ProviderListViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class ProvidersBinding extends ProgressRecyclerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final HorizonFrameLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    static {
        viewsWithIds = new SparseIntArray();
        // The recycler has an id and fills slot 2, while the progress bar is found by tag in slot
        // 1, so only the progress bar's and the root's tags are cleared.
        viewsWithIds.put(ResourceIds.providers_recycler, 2);
    }
    public ProvidersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public ProvidersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, holds the loading observable that executeBindings registers.
        super(bindingComponent, root, 1
            , (CustomProgressBar) bindings[1]
            , (NavigatableRecyclerView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.rootLayout = (HorizonFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 means the loading flag changed, 0x2 the model was replaced and 0x4
            // a full rebind. All three lie in mask 0x7, so any of them recomputes visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataState((ObservableBoolean) variable, variableId);
        }
        return false;
    }
    public final boolean onChangeDataState(ObservableBoolean DataState, int DataStateId) {
        // Only a whole-object notification marks bit 0x1; other property ids return false.
        if (DataStateId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setViewModel((ProviderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProviderListViewModel model = this.mModel;
        ObservableBoolean DataState = null;
        boolean dataStateDataState = false;
        int dataStateVISIBLEGONE = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                DataState = model.getLoading();
            }
            // Registering under id 0 moves observation to the new model's loading flag, or drops
            // it when the model or flag is null, so later set calls on that flag mark bit 0x1.
            updateRegistration(0, DataState);
            if (DataState != null) {
                dataStateDataState = DataState.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(dataStateDataState) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: loading true gives VISIBLE; loading false, no model or no flag gives GONE.
            dataStateVISIBLEGONE = ((dataStateDataState) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(dataStateVISIBLEGONE);
        }
    }
    @Override
    public void setViewModel(@Nullable ProviderListViewModel ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }
}
