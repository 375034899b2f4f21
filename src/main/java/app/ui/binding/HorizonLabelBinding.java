/*
 * Binds four variables onto three labels under a root HorizonRelativeLayout: an ObservableBoolean
 * style, an enabled Boolean, a hint and a text. Each setter stores its value, sets one bit in
 * mDirtyFlags (0x1 style, 0x2 enabled, 0x4 hint, 0x8 text) and requests a rebind; invalidateAll
 * sets 0x10, the full-rebind bit. executeBindings snapshots and clears the flags, derives the two
 * label visibilities and writes only to the views whose mask matched. Only style is observed:
 * setStyle registers it in slot 0, so later flips of its value come back through onChangeLive as
 * bit 0x1.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class HorizonLabelBinding extends DetailTextBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final HorizonRelativeLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll narrows it
     * to 0x10. After construction it is read and written only under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public HorizonLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: index 0 is the root layout, and indices 1 to 3 are the
        // labels handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.style == variableId) {
            setStyle((ObservableBoolean) variable);
        } else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BindingIds.hint == variableId) {
            setHint((CharSequence) variable);
        } else if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public HorizonLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count is 1 because style is the only observable this binding registers.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.rootLayout = (HorizonRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.hint);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void setStyle(@Nullable ObservableBoolean style) {
        // Registering moves the slot 0 listener onto the new ObservableBoolean and drops the
        // previous one; a null style leaves the slot with nothing to observe.
        updateRegistration(0, style);
        this.style = style;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.style);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLive((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the style, so only a BindingIds.all change marks 0x1 and triggers a rebind.
     */
    public final boolean onChangeLive(ObservableBoolean style, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean style = this.style;
        // One local serves both the style and the enabled computations. Each visibility is derived
        // right after its value is read, so the reuse never mixes them.
        boolean invisibleUnless = false;
        Boolean enabled = this.enabled;
        CharSequence text = this.text;
        CharSequence hint = this.hint;
        int secondLabelVisibility = 0;
        int thirdLabelVisibility = 0;

        final long dirtyFlagsCopyTemp_1 = 0x11L & dirtyFlagsCopy;
        final long dirtyFlagsCopyTemp_2 = 0x12L & dirtyFlagsCopy;
        final long dirtyFlagsCopyTemp_3 = 0x14L & dirtyFlagsCopy;

        if (dirtyFlagsCopyTemp_1 != 0) {
            // A null style reads as false. Example: style true gives secondLabel INVISIBLE, which
            // keeps its space in the layout; false gives VISIBLE.
            invisibleUnless = style != null ? style.get() : false;
            if ((dirtyFlagsCopy & 0x11L) != 0) {
                if (invisibleUnless) {
                    // 0x80 and 0x100 record the chosen branch in the local copy only; mDirtyFlags
                    // was already cleared.
                    dirtyFlagsCopy |= 0x100L;
                } else {
                    dirtyFlagsCopy |= 0x80L;
                }
            }

            secondLabelVisibility = invisibleUnless ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlagsCopyTemp_2) != 0) {
            // safeUnbox turns a null enabled into false, so thirdLabel is GONE unless enabled is
            // true.
            invisibleUnless = safeUnbox(enabled);
            if ((dirtyFlagsCopy & 0x12L) != 0) {
                if (invisibleUnless) {
                    dirtyFlagsCopy |= 0x40L;
                } else {
                    dirtyFlagsCopy |= 0x20L;
                }
            }

            thirdLabelVisibility = invisibleUnless ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlagsCopy & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, text);
        }
        // Fonts are applied only on a full rebind, and only to firstLabel and secondLabel.
        if ((dirtyFlagsCopy & 0x10L) != 0) {
            ViewStyler.setFont(this.firstLabel, this.firstLabel.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.secondLabel, this.secondLabel.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlagsCopyTemp_1) != 0) {
            this.secondLabel.setVisibility(secondLabelVisibility);
        }
        if ((dirtyFlagsCopyTemp_3) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, hint);
        }
        if ((dirtyFlagsCopyTemp_2) != 0) {
            this.thirdLabel.setVisibility(thirdLabelVisibility);
        }
    }
}
