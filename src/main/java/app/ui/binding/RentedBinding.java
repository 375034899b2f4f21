/*
 * Binds a ListViewModel's loading and error flags to the visibility of a progress bar, a recycler
 * list and an error panel holding two text views. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, reads both
 * ObservableBoolean fields from the model, registers observers on them and derives the three
 * visibilities. At most one of the list and the error panel is visible, and neither is visible
 * while loading; fonts are applied only on a full rebind.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import app.base2.BindingIds;
import app.catalog.view.ListViewModel;
import app.image2.ViewStyler;

public class RentedBinding extends BaseProgressListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    /**
     * Bits: 0x1 loading state, 0x2 error state, 0x4 view model, 0x8 full rebind. The higher bits,
     * 0x10 to 0x2000, are set only on the local copy inside executeBindings to record which branch
     * each derived flag took.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("All")
    public RentedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
            sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean bound = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Bit 0x4 falls inside both 0xd and 0xf, so a new model refreshes the progress bar, the list
     * and the error panel.
     */
    @Override
    public void setViewModel(@Nullable final ListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * Only 0x8 is set. Fonts are applied solely in this case, and 0x8 also falls inside 0xd and
     * 0xf, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The bindings indices are: 0 root frame, 1 recycler, 2 error panel, 3 label, 4 value, 5
     * progress bar. There are two observer slots, 0 for loading state and 1 for error state.
     */
    public RentedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 2, (CustomProgressBar) bindings[5], (NavigatableRecyclerView)
            bindings[1], (HorizonFrameLayout) bindings[0]);
        progressBar.setTag(null);
        rootLayout = (LinearLayout) bindings[2];
        rootLayout.setTag(null);
        labelView = (TextView) bindings[3];
        labelView.setTag(null);
        valueView = (TextView) bindings[4];
        valueView.setTag(null);
        recyclerView.setTag(null);
        layoutView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles slot 1, the error state, by setting bit 0x2; only BindingIds.any counts as handled.
     */
    public final boolean onChangeValue(final ObservableBoolean retryFlag, final int fieldId) {
        final boolean bound;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            bound = true;
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (RentedBinding.this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean errorStateListFlag = false;
        boolean hasErrorsFlag = false;
        boolean loadingStateListFlag = false;
        @Nullable ObservableBoolean loadingState = null;
        int progressBarVMI = 0;
        final ListViewModel viewModel = RentedBinding.super.mViewModel;
        @Nullable ObservableBoolean errorState = null;
        int rootLayoutVMI = 0;
        int recyclerViewVMI = 0;
        // 0xd means loading state, model or full rebind. An error-only change (0x2) skips reading
        // the loading state here and leaves the progress bar untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                }
                updateRegistration(0, loadingState);
                loadingStateListFlag = (loadingState != null) && loadingState.get();
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= loadingStateListFlag ? 0x800 : 0x400;
                }
                progressBarVMI = loadingStateListFlag ? View.VISIBLE : View.GONE;
            }
            if (viewModel != null) {
                errorState = viewModel.getErrorState();
            }
            updateRegistration(1, errorState);
            hasErrorsFlag = (errorState != null) && errorState.get();
            if ((dirtyFlags & 0xfL) != 0) {
                // Sets 0x20 (error) or 0x10, together with 0x2000 or 0x1000, so the next block
                // always runs after this one.
                dirtyFlags |= hasErrorsFlag ? 0x2020 : 0x1010;
            }
        }
        // The loading state is read again here because an error-only pass skipped the read above
        // but still needs the current loading value. For example, flags of 0x2 with error true and
        // loading true give errorStateListFlag false.
        if ((dirtyFlags & 0x1020L) != 0) {
            if (viewModel != null) {
                loadingState = viewModel.getLoadingState();
            }
            updateRegistration(0, loadingState);
            if (loadingState != null) {
                loadingStateListFlag = loadingState.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= !loadingStateListFlag ? 0x400 : 0x800;
            }
            // The error panel may show only when the error branch (0x20) was taken and nothing is
            // loading.
            errorStateListFlag = (dirtyFlags & 0x20L) != 0 && !loadingStateListFlag;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The error layout shows on an error while not loading; the list only without error or loading.
            if (!hasErrorsFlag) {
                errorStateListFlag = false;
            }
            if (hasErrorsFlag) {
                // From here on, loadingStateListFlag means hide the list, and any error forces it
                // true.
                loadingStateListFlag = true;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= errorStateListFlag ? 0x200 : 0x100;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= loadingStateListFlag ? 0x80 : 0x40;
            }
            // Worked cases: error without loading gives panel VISIBLE and list GONE; no error and
            // no loading gives panel GONE and list VISIBLE; loading gives GONE for both.
            rootLayoutVMI = errorStateListFlag ? View.VISIBLE : View.GONE;
            recyclerViewVMI = loadingStateListFlag ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            progressBar.setVisibility(progressBarVMI);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            rootLayout.setVisibility(rootLayoutVMI);
            recyclerView.setVisibility(recyclerViewVMI);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyler.setText(labelView, labelView.getResources().getString(R.string.font_light));
            ViewStyler.setText(valueView, valueView.getResources().getString(R.string.font_light));
        }
    }

    /**
     * Slot 0, the loading state, goes to onChangeLabel, and slot 1, the error state, goes to
     * onChangeValue.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeValue((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, the loading state, by setting bit 0x1, which falls in 0xd, so the progress
     * bar is refreshed too.
     */
    public final boolean onChangeLabel(final ObservableBoolean loadingState, final int fieldId) {
        final boolean bound;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            bound = true;
        } else {
            bound = false;
        }
        return bound;
    }
}
