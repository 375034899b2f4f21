/*
 * Data binding for a settings list screen with a loading flag and two text values. Setters store
 * their value, set a dirty bit and request a rebind, and onFieldChange sets the loading bit again
 * whenever the registered ObservableBoolean changes. executeBindings takes and clears the bits
 * under the lock and updates only the views whose bits are set: the two text views, the spinner
 * and list visibilities, and, on full invalidation, the light font on the message view.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

public class SettingsBinding extends ResultsListBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three layouts are found by id in slots 5 to 7; slots 0 to 4 come from binding tags, with
        // slot 0 the settings container and slot 4 the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.settings_container, 5);
        sViewsWithIds.put(ResourceIds.settings_fragment, 6);
        sViewsWithIds.put(ResourceIds.selector_recycler_container, 7);
    }

    /**
     * Dirty bits: 0x1 loading state, 0x2 footer text, 0x4 header text, 0x8 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final HorizonRelativeLayout settingsContainer;
    public final CustomProgressBar progressBar;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
            sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[1]
        );
        this.settingsContainer = (HorizonRelativeLayout) bindings[0];
        this.settingsContainer.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.mListView.setTag(null);
        this.mEmptyView.setTag(null);
        this.mMessageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.loadingState == variableId) {
            setLoadingState((ObservableBoolean) variable);
        } else if (BindingIds.footerText == variableId) {
            setFooterText((String) variable);
        } else if (BindingIds.headerText == variableId) {
            setHeaderText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingState(ObservableBoolean ViewModel) {
        // Moves the change listener to the new observable in slot 0 before storing it; a null
        // argument leaves nothing subscribed and reads as not loading.
        updateRegistration(0, ViewModel);
        this.mLoadingState = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.loadingState);
        super.requestRebind();
    }

    @Override
    public void setHeaderText(String Text) {
        // The header text is stored in mFooterText, which executeBindings sends to mEmptyView.
        this.mFooterText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.headerText);
        super.requestRebind();
    }

    @Override
    public void setFooterText(String Text) {
        // The footer text is stored in mHeaderText, which executeBindings sends to mMessageView.
        this.mHeaderText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.footerText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(ObservableBoolean ViewModel, int fieldId) {
        // Only a whole-object change is handled; returning true tells the base class to schedule a
        // rebind for bit 0x1.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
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
        ObservableBoolean ViewModel = mLoadingState;
        String Text = mHeaderText;
        String Text1 = mFooterText;
        boolean isLoading = false;
        int progressBarVisibility = 0;
        int listVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {

            if (ViewModel != null) {
                isLoading = ViewModel.get();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            // Example: loading true gives spinner VISIBLE and list INVISIBLE; false or a null
            // observable gives spinner GONE and list VISIBLE.
            listVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
        }
        // Mask 0xa is the footer bit plus full invalidation, so setFooterText updates only
        // mMessageView, and setHeaderText (mask 0xc) only mEmptyView.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mMessageView, Text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mEmptyView, Text1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.mListView.setVisibility(listVisibility);
        }
        // The font is applied only on invalidateAll, not on text or loading changes.
        if ((dirtyFlags & 0x8L) != 0) {
            TextView mMessageView = this.mMessageView;
            ViewStyler.setText(mMessageView, mMessageView.getResources().getString(R.string.font_light));
        }
    }
}
