/*
 * Switches a channel list between its loading and loaded states by binding one ObservableBoolean
 * to the visibility of a recycler view and a progress bar. The flag arrives through setVariable or
 * setViewModel, which registers it as observable slot 0. Later changes come back through
 * onFieldChange as dirty bit 1, while bit 2 marks a full refresh. executeBindings reads the flag
 * once per pass and sets both visibilities together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.R;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class ChannelListBinding extends ListBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;

    public long mDirtyFlags = -1;

    public ChannelListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: three tagged views plus the tab background found by id through VIEWS_BY_ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }

    public ChannelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 3 is located by id, so unlike the other three its tag is not cleared
        // below.
        super(bindingComponent, root, 1, (NavigatableRecyclerView) bindings[2], (CustomProgressBar) bindings[1],
                (HorizonFrameLayout) bindings[0], (View) bindings[3]);
        recyclerView.setTag(null);
        progressBar.setTag(null);
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The variable id is loading and its value must be an ObservableBoolean; any other id
        // returns false.
        if (BindingIds.loading == variableId) {
            setViewModel((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int visibilityProgressBar = 0;
        int visibilityRecyclerView = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ObservableBoolean isLoading = viewModel;
        boolean loadingValue = false;
        // Mask 3 covers both the flag bit and the full-refresh bit, so either one recomputes and
        // applies both visibilities.
        if ((dirtyFlags & 3L) != 0) {

            if (isLoading != null) {
                // A null holder reads as not loading, which shows the list and hides the progress
                // bar.
                loadingValue = isLoading.get();
            }
            if ((dirtyFlags & 3L) != 0) {

                if (loadingValue) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // the list is hidden while loading, the progress bar only shows then
            visibilityRecyclerView = loadingValue ? View.GONE : View.VISIBLE;
            visibilityProgressBar = loadingValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {
            recyclerView.setVisibility(visibilityRecyclerView);
            progressBar.setVisibility(visibilityProgressBar);
        }
    }

    @Override
    public void setViewModel(ObservableBoolean loading) {
        // Registering before storing the field makes later set calls on the holder mark bit 1 and
        // rebind; passing null drops the old holder's listener.
        updateRegistration(0, loading);
        this.viewModel = loading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    static {
        INCLUDES = null;
        VIEWS_BY_ID = new SparseIntArray();
        // Slot 3 is filled by looking up R.id.tab_background rather than by a binding tag.
        VIEWS_BY_ID.put(R.id.tab_background, 3);
    }
}
