/*
 * Binds two ObservableBoolean options to a switch-buttons layout. It hides the second label while
 * either option is true and styles both labels on a full invalidate. Each setter registers its
 * observable right away, in slot 0 for the second option and slot 1 for the first, so a later
 * change goes through onFieldChange and dirties the same bit that the setter sets. executeBindings
 * snapshots the bits, reads the first option, and reads the second only when the first is false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.R;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;

public class SwitchButtonsBindingImpl extends SwitchButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final HorizonRelativeLayout container;
    /**
     * Bits: 0x1 is the second option, 0x2 the first option and 0x4 a full invalidate. 0x8 to 0x40
     * are branch markers in the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the SwitchButtonsView at slot 3 is found by id; the root and the two labels use
        // slots 0 to 2.
        sViewsWithIds.put(R.id.switch_buttons, 3);
    }

    public SwitchButtonsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SwitchButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the registration slots used by the two setters.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (SwitchButtonsView) bindings[3]
        );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.container = (HorizonRelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSecondOption(@Nullable ObservableBoolean SecondOption) {
        // Slot 0 routes this observable's changes to onChangePrimaryButton, which sets the same
        // 0x1 bit as this setter.
        updateRegistration(0, SecondOption);
        this.secondOption = SecondOption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.secondOption);
        super.requestRebind();
    }

    @Override
    public void setFirstOption(@Nullable ObservableBoolean FirstOption) {
        // Slot 1 routes this observable's changes to onChangeSecondaryButton, which sets 0x2 like
        // this setter.
        updateRegistration(1, FirstOption);
        this.firstOption = FirstOption;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingIds.firstOption);
        super.requestRebind();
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
            // 0x4 is inside mask 0x7, so it alone recomputes the visibility and applies the fonts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object Variable) {
        boolean variableSet = true;
        // Returns false for any id other than the two options.
        if (BindingIds.secondOption == variableId) {
            setSecondOption((ObservableBoolean) Variable);
        }
        else if (BindingIds.firstOption == variableId) {
            setFirstOption((ObservableBoolean) Variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrimaryButton((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondaryButton((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only BindingIds.all notifications dirty the field; any other id returns false.
     */
    public final boolean onChangePrimaryButton(ObservableBoolean PrimaryButton, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondaryButton(ObservableBoolean SecondaryButton, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean SecondaryButtonGet = this.secondOption;
        boolean primaryFlagGet = false;
        ObservableBoolean PrimaryButtonGet = this.firstOption;
        boolean secondaryFlagGet = false;

        // Any change, including a full invalidate, re-reads the first option; a null observable
        // reads as false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (PrimaryButtonGet != null) {
                primaryFlagGet = PrimaryButtonGet.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (primaryFlagGet) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    // 0x20 records that the first option was false, and it is the only path by
                    // which the second option is read below.
                    dirtyFlags |= 0x20L;
                }
            }

        }

        // Skipped when the first option is true, since the result is already decided. Example:
        // first true means the second is never read and the label becomes INVISIBLE.
        if ((dirtyFlags & 0x20L) != 0) {
            if (SecondaryButtonGet != null) {
                secondaryFlagGet = SecondaryButtonGet.get();
            }
        }

        // The secondary button is hidden while either option is set.
        int SecondaryVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: first false and second true gives INVISIBLE; both false, or both null,
            // gives VISIBLE.
            if (primaryFlagGet) {
                secondaryFlagGet = primaryFlagGet;
            }

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= secondaryFlagGet ? 0x10L : 0x8L;
            }

            // INVISIBLE keeps the label's space in the layout.
            SecondaryVisibility = secondaryFlagGet ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            ViewStyler.setText(this.firstLabel, this.firstLabel.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.secondLabel, this.secondLabel.getResources().getString(R.string.font_light));
        }
        // Only the second label's visibility is bound; the first label's visibility is not touched
        // here.
        if ((dirtyFlags & 0x7L) != 0) {
            this.secondLabel.setVisibility(SecondaryVisibility);
        }

    }
}
