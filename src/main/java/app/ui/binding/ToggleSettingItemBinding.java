/*
 * Binds a TextProvider and a checked flag to a settings row: the provider's observable text fills
 * the label and decides whether the label and its scroll view are shown, and the checked flag sets
 * the switch and an on/off caption. Setters and the field listener OR bits into dirtyFlags under
 * the lock and request a rebind; executeBindings takes and clears them and recomputes only the
 * groups whose bits changed.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.image2.ViewStyler;
import app.onboarding3.TextProvider;

public class ToggleSettingItemBinding extends ToggleSettingBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIdsMap = null;

    public final LinearLayout container;
    public final TextView label3;
    public final ScrollView scrollView;
    /**
     * The constructor's invalidateAll replaces the -1 initializer with 0x8, so the first pass
     * styles the labels and binds everything.
     */
    public long dirtyFlags = -1;

    public ToggleSettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    public ToggleSettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // One local field: slot 0, the provider's text field, registered in executeBindings and
        // routed by onFieldChange.
        super(bindingComponent, root, 1
                , (Switch) objects[1]
                , (TextView) objects[4]
        );
        // The switch and label come from slots 1 and 4 through the base constructor; the other
        // three views are assigned here, and every view's tag is cleared.
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.label3 = (TextView) objects[2];
        this.label3.setTag(null);
        this.scrollView = (ScrollView) objects[3];
        this.scrollView.setTag(null);
        this.toggle.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.textProvider == variableId) {
            setViewModel((TextProvider) variable);
        } else if (BindingIds.checked == variableId) {
            // A null variable for the checked id fails with NullPointerException when unboxed to
            // boolean; a value that is not a Boolean fails the cast.
            setChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDescription((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeDescription(androidx.databinding.ObservableField<CharSequence> viewModelDescription, int fieldId) {
        // Only a change reported as BindingIds.all marks the text bit 0x1; any other field id
        // returns false.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TextProvider viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.textProvider);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    // Flag bits: 0x1 description field, 0x2 view model, 0x4 checked, 0x8 initial bind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextProvider viewModel = mViewModel;
        boolean mChecked = this.mChecked;
        String checkedText = null;
        int descriptionVisibility = 0;
        CharSequence viewModelDescriptionGet = null;
        boolean descriptionFocusable = false;
        // 0xb is the text, model and initial bits, so switching providers re-reads the text and
        // moves the slot 0 listener to the new provider's field.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.ObservableField<CharSequence> viewModelDescription = null;
            if (viewModel != null) {
                viewModelDescription = viewModel.getText();
            }
            updateRegistration(0, viewModelDescription);
            if (viewModelDescription != null) {
                viewModelDescriptionGet = viewModelDescription.get();
            }
            // TextUtils.isEmpty treats null and a zero-length value alike, so no provider, a null
            // value and an empty string all hide the description.
            boolean viewModelDescriptionEmpty = TextUtils.isEmpty(viewModelDescriptionGet);
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelDescriptionEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // descriptionVisibility starts at 0, which is View.VISIBLE, so only the empty case
            // needs assigning; the label is also made unfocusable while hidden.
            descriptionFocusable = !viewModelDescriptionEmpty;
            if (viewModelDescriptionEmpty) {
                descriptionVisibility = View.GONE;
            }
        }
        // 0xc is the checked bit plus the initial bit; with mChecked true label3 shows
        // general_label_on, with false general_label_off.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (mChecked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            checkedText = this.label3.getResources().getString(mChecked ? R.string.general_label_on : R.string.general_label_off);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, checkedText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, mChecked);
        }
        // label3 and label receive the font_light string through ViewStyler only on the initial or
        // invalidateAll pass.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyler.setText(this.label3, this.label3.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.label, this.label.getResources().getString(R.string.font_light));
        }
        // The scroll view and the label share one visibility value, so an empty description hides
        // both together.
        if ((dirtyFlags & 0xbL) != 0) {
            this.scrollView.setVisibility(descriptionVisibility);
            this.label.setFocusable(descriptionFocusable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDescriptionGet);
            this.label.setVisibility(descriptionVisibility);
        }
    }
}
