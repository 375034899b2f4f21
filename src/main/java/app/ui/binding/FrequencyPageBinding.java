/*
 * Binds two ObservableBoolean variables, a refresh state and a load-more state, to a page with a
 * loading frame, a progress bar, a recycler list, a divider layout and two text labels. Each
 * setter stores its state, observes it in its own slot and sets a dirty bit. executeBindings then
 * decides visibility: refresh trades the progress bar against the list, and both states together
 * decide the divider. The two labels are filled only on a full invalidate.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class FrequencyPageBinding extends FrequencyPageBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds =
            null;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final LinearLayout dividerLayout;
    /**
     * Bit 1 marks the refresh state, bit 2 the load-more state and bit 4 a full invalidate. The
     * field starts at -1 until invalidateAll sets 4; higher bits are set only on the local copy
     * inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public FrequencyPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public FrequencyPageBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Two observable slots are reserved: 0 for the refresh state and 1 for the load-more
        // state, matching onFieldChange.
        super(bindingComponent, root, 2
                , (CustomProgressBar) bindings[1]
                , (HorizonFrameLayout) bindings[0]
                , (NavigatableRecyclerView) bindings[2]
        );
        this.loadingProgress.setTag(null);
        this.dividerLayout = (LinearLayout) bindings[3];
        this.dividerLayout.setTag(null);
        this.primaryLabel = (TextView) bindings[4];
        this.primaryLabel.setTag(null);
        this.secondaryLabel = (TextView) bindings[5];
        this.secondaryLabel.setTag(null);
        this.loadingLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the two state ids are accepted, and a different id returns false. A value that is
        // not an ObservableBoolean fails the cast.
        if (BindingIds.REFRESH_STATE == variableId) {
            setRefreshState((ObservableBoolean) variable);
        } else {
            if (BindingIds.LOAD_MORE_STATE != variableId) {
                return false;
            }
            setLoadMoreState((ObservableBoolean) variable);
        }
        return true;
    }

    @Override
    public void setLoadMoreState(ObservableBoolean LoadMoreState) {
        // Registering first means a later change inside this ObservableBoolean reaches
        // onFieldChange slot 1 and sets bit 2. Passing null removes the previous listener.
        updateRegistration(1, LoadMoreState);
        this.loadMoreState = LoadMoreState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.LOAD_MORE_STATE);
        super.requestRebind();
    }

    @Override
    public void setRefreshState(ObservableBoolean RefreshState) {
        // Same pattern in slot 0: later changes to the refresh state set bit 1.
        updateRegistration(0, RefreshState);
        this.refreshState = RefreshState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.REFRESH_STATE);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot 0 is the refresh state and slot 1 the load-more state, so onChangeStartModel marks
        // refresh changes and onChangeEndModel marks load-more changes.
        switch (localFieldId) {
            case 0:
                return onChangeStartModel((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEndModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeStartModel(ObservableBoolean StartModel, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEndModel(ObservableBoolean EndModel, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressBarVISIBLE = 0;
        // endModel holds the refresh state and startModel holds the load-more state.
        ObservableBoolean endModel = this.refreshState;
        ObservableBoolean startModel = this.loadMoreState;

        boolean endModelVal = false;
        int recyclerViewVISIBLE = 0;
        boolean moreViewInvisible1 = false;
        boolean startModelVal = false;
        int boolean$startModelDividerViewVISIBLEDividerViewGONE = 0;
        // 5 covers a refresh change or an invalidate. A null refresh state reads as false, which
        // shows the list and hides the progress bar.
        if ((dirtyFlags & 5) != 0) {
            if (endModel != null) {
                endModelVal = endModel.get();
            }
            if ((dirtyFlags & 5) != 0) {
                if (endModelVal) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                }
            }
            // Refresh true hides the list and shows the
            // progress bar; false does the opposite.
            recyclerViewVISIBLE = endModelVal ? View.GONE : View.VISIBLE;
            progressBarVISIBLE = endModelVal ? View.VISIBLE : View.GONE;
        }

        // 7 covers any change, since the divider depends on both states. A null load-more state
        // reads as false.
        if ((dirtyFlags & 7) != 0) {
            if (startModel != null) {
                startModelVal = startModel.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (startModelVal) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }
        // Bit 256 is set just above only when load-more is true. So refresh is read again here
        // even if only bit 2 changed, and the divider flag becomes its negation.
        if ((dirtyFlags & 256) != 0) {
            if (endModel != null) {
                endModelVal = endModel.get();
            }
            if ((dirtyFlags & 5) != 0) {
                if (endModelVal) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                }
            }
            moreViewInvisible1 = !endModelVal;
        }
        if ((dirtyFlags & 7) != 0) {
            // The divider layout is shown only while the load-more state is set and no refresh runs.
            if (!startModelVal) {
                moreViewInvisible1 = false;
            }
            // Worked cases: load-more true and refresh false leave this true and give 0, which is
            // View.VISIBLE. Load-more true with refresh true, or load-more false, give 8, which is
            // View.GONE.
            if (moreViewInvisible1) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }
            if (moreViewInvisible1) {
                boolean$startModelDividerViewVISIBLEDividerViewGONE = 0;
            } else {
                boolean$startModelDividerViewVISIBLEDividerViewGONE = 8;
            }
        }

        // Visibility is written only under the mask that computed it; otherwise the locals still
        // hold 0, which would show both views.
        if ((dirtyFlags & 5) != 0) {
            this.loadingProgress.setVisibility(progressBarVISIBLE);
            this.recyclerView.setVisibility(recyclerViewVISIBLE);
        }
        if ((dirtyFlags & 7) != 0) {
            this.dividerLayout.setVisibility(boolean$startModelDividerViewVISIBLEDividerViewGONE);
        }
        // Bit 4 comes only from invalidateAll, so the labels receive the font_light string on the
        // first pass and after each full invalidate.
        if ((dirtyFlags & 4) != 0) {
            String primaryLabelCOLORPrimaryLabelContextgetStringRstylestring_font_light = this.primaryLabel.getResources().getString(R.string.font_light);
            ViewStyler.setText(this.primaryLabel, primaryLabelCOLORPrimaryLabelContextgetStringRstylestring_font_light);
            String secondaryLabelCOLORSecondaryLabelContextgetStringRstylestring_font_light = this.secondaryLabel.getResources().getString(R.string.font_light);
            ViewStyler.setText(this.secondaryLabel, secondaryLabelCOLORSecondaryLabelContextgetStringRstylestring_font_light);
        }
    }
}
