package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.parental.lock.BaseLockViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.keyboard.NumericKeyboardView;

/**
* Data Binding class for the PIN entry layout.
* Inherits from NumericKeyboardBinding
*/

public class PinEntryBinding extends NumericKeyboardBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * One bit per binding: 1 loading state, 2 footer, 4 title, 8 subtitle, 16 error message, 32
     * view model, 64 full rebind. It starts as all ones, so bindings count as pending until
     * invalidateAll in the constructor sets it to 64.
     */
    public long dirtyFlags = -1L;

    /**
    * Constructor used by data binding. Maps the views of the bound layout.
    * @param view - root view of the bound layout
    */
    public PinEntryBinding(DataBindingComponent bindingcomponent, View view) {
        // There are eleven slots. Slot 10 comes from the viewsWithIds lookup, and mapBindings
        // resolves the other slots from the layout's view tags.
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 11, app.ui.binding.PinEntryBinding.includes, app.ui.binding.PinEntryBinding.viewsWithIds));
    }

    public PinEntryBinding(DataBindingComponent bindingcomponent, View view, Object[] aobj) {
        // The 5 is the number of observable fields this binding registers, matching registration
        // ids 0-4 in executeBindings and the cases in onFieldChange. The array indexes must follow
        // the slot order that mapBindings produced.
        super(bindingcomponent, view, 5, (NumericKeyboardView) aobj[8], (HorizonRelativeLayout)aobj[0], (TextView)aobj[4], (TextView)aobj[7], (TextView)aobj[2], (TextView)aobj[1], (TextView)aobj[3], (TextView)aobj[5], (TextView)aobj[6], (TextView)aobj[9],(LinearLayout)aobj[10]);
        // The binding tags are cleared once each view has been mapped.
        keyboard.setTag(null);
        rootLayout.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        fifthText.setTag(null);
        sixthText.setTag(null);
        seventhText.setTag(null);
        eighthText.setTag(null);
        setRootTag(view);
        // Forces a first full bind, which also runs the one-time font styling guarded by bit 64.
        invalidateAll();
    }

    /**
    * Checks whether any bindings are still pending. Automatically invoked by binding framework.
    */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
    * Marks all bindings dirty and requests a rebind. Automatically invoked by binding framework.
    */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because every mask in executeBindings
            // includes 64. This one bit refreshes all views and also applies the font styling.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
    * Handles a change of a registered observable. Automatically invoked by binding framework
    * @param  viewid - local id under which the observable was registered
    * @param localfieldid - the changed observable
    * @param myViewModel - id of the changed property
    */
    @Override
    public boolean onFieldChange(int viewid, Object localfieldid, int myViewModel) {
        // Cases are the registration ids used in executeBindings: 0 loading state, 1 footer, 2
        // title, 3 subtitle, 4 error message. Each handler sets the bit of the view fed by that
        // observable; for example, id 1 sets bit 2, which refreshes footerText.
        switch (viewid) {
        // Unknown ids are ignored and report no change.
        default:
            return false;

        case 0:
            return onChangeEnabled((ObservableBoolean)localfieldid, myViewModel);

        case 1:
            return onChangeSubtitle((ObservableField<String>)localfieldid, myViewModel);

        case 2:
            return onChangeTitle((ObservableField<String>)localfieldid, myViewModel);

        case 3:
            return onChangeCaption((ObservableField<String>)localfieldid, myViewModel);

        case 4:
            return onChangeValue((ObservableField<String>)localfieldid, myViewModel);
        }
    }

    /**
    * Binds a variable to data binding framework. Called automatically by binding framework
    * @param br - generated id of the variable
    * @param obj - variable to bound
    */
    @Override
    public boolean setVariable(int br, Object obj) {
        boolean flag = true;
        // Only the viewModel variable is accepted; for any other id the method returns false.
        if (BindingIds.viewModel == br) {
            setViewModel((BaseLockViewModel)obj);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
    * Helper method. Called by onFieldChange.
    * @param observablefield - changed observable
    * @param propertyId - property id
    */
    public final boolean onChangeValue(ObservableField<String> observablefield, int propertyId) {
        // Only a change reported with _all marks bit 16 (errorText). Any other property id returns
        // false and marks nothing.
        if (propertyId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
    * Helper method. Called by onFieldChange.
    * @param observablefield - changed observable
    * @param propertyId - property id
    */
    public final boolean onChangeTitle(ObservableField<String> observablefield, int propertyId) {
        // Bit 4 refreshes titleText.
        if (propertyId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
    * Sets data binding variable to property. Called automatically by setVariable.
    * @param baseLockViewModel - variable to bound
    */
    @Override
    public void setViewModel(BaseLockViewModel baseLockViewModel) {
        viewModel = baseLockViewModel;
        synchronized (this) {
            // Bit 32 is part of every view-model mask, so a new view model makes every observable
            // be read again and every registration move to it.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
    * Helper method. Called by onFieldChange.
    * @param observablefield - changed observable
    * @param propertyId - property id
    */
    public final boolean onChangeSubtitle(ObservableField<String> observablefield, int propertyId) {
        // Bit 2 refreshes footerText, because local id 1 is registered on getFooter().
        if (propertyId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
    * Helper method. Called by onFieldChange.
    * @param observablefield - changed observable
    * @param propertyId - property id
    */
    public final boolean onChangeCaption(ObservableField<String> observablefield, int propertyId) {
        // Bit 8 refreshes subtitleText, because local id 3 is registered on getSubtitle().
        if (propertyId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
    * Helper method. Called by onFieldChange.
    * @param observableboolean - changed observable
    * @param propertyId - property id
    */
    public final boolean onChangeEnabled(ObservableBoolean observableboolean, int propertyId) {
        // Bit 1 re-evaluates whether the keyboard is enabled.
        if (propertyId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called when data binding framework is updating views. Automatically called by binding framework.
     * Assigns ViewModel properties to UI elements.
     */
    @Override
    public void executeBindings() {
        boolean flag = true;
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With no view model every local stays null: registrations are dropped, texts are cleared,
        // errorText is hidden and the keyboard stays enabled.
        BaseLockViewModel baseLockViewModel = viewModel;
        // By what is read into them, caption holds the footer text, value the title, title the
        // subtitle and subtitle the error message.
        String subtitle = null;
        int i = 0;
        boolean loadingFlag = false;
        String caption = null;
        String value = null;
        String title = null;
        ObservableBoolean enabled = null;
        ObservableField<String> observableField = null;
        ObservableField<String> observableField1 = null;
        ObservableField<String> observableField2 = null;
        ObservableField<String> observableField3 = null;
        // 127 covers all seven bits. Each mask below is 64 + 32 plus one observable bit, e.g. 0x61
        // = 64 + 32 + 1.
        long l1 = dirtyFlags & 127;
        if (l1 != 0) {
            if ((dirtyFlags & 0x61) != 0)
            {
                if (baseLockViewModel != null) {
                    enabled = baseLockViewModel.getLoadingState();
                }
                // Registering on every pass follows the view model's current observable; passing
                // null drops registration 0.
                updateRegistration(0, enabled);
                // flag is still true here, so the keyboard is enabled unless the loading state
                // exists and is true.
                loadingFlag = enabled == null || !enabled.get() ? flag : false;
            }
            if ((dirtyFlags & 0x62) != 0)
            {
                if (baseLockViewModel != null) {
                    observableField = baseLockViewModel.getFooter();
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    caption = observableField.get();
                } else {
                    caption = null;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (baseLockViewModel != null) {
                    observableField1 = baseLockViewModel.getTitle();
                }
                updateRegistration(2, observableField1);
                if (observableField1 != null) {
                    value = observableField1.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (baseLockViewModel != null) {
                    observableField2 = baseLockViewModel.getSubtitle();
                }
                updateRegistration(3, observableField2);
                if (observableField2 != null) {
                    title = observableField2.get();
                }
            }
            if ((l1 & 0x70) != 0) {
                if (baseLockViewModel != null) {
                    observableField3 = baseLockViewModel.getErrorMessage();
                }
                updateRegistration(4, observableField3);
                if (observableField3 != null) {
                    subtitle = observableField3.get();

                }
                // A null error message hides errorText. Any non-null text, even
                // an empty one, shows it.
                flag = subtitle == null;
                if ((l1 & 0x70) != 0L) {
                    dirtyFlags |= flag ? 256L : 128L;
                }
                i = flag ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x61) != 0) {
            keyboard.setEnabled(loadingFlag);
        }
        // Font styling runs only on a full rebind (bit 64), never for a view model or observable
        // change alone.
        if ((dirtyFlags & 0x40) != 0) {
            ViewStyler.setText(firstText, firstText.getResources().getString(R.string.font_light));
            ViewStyler.setText(secondText, secondText.getResources().getString(R.string.font_light));
            ViewStyler.setText(thirdText, thirdText.getResources().getString(R.string.font_light));
            ViewStyler.setText(fourthText, fourthText.getResources().getString(R.string.font_light));
            ViewStyler.setText(fifthText, fifthText.getResources().getString(R.string.font_light));
            ViewStyler.setText(sixthText, sixthText.getResources().getString(R.string.font_light));
            ViewStyler.setText(seventhText, seventhText.getResources().getString(R.string.font_light));
            ViewStyler.setText(eighthText, eighthText.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x68) != 0) {
            TextViewBindingAdapter.setText(thirdText, title);
        }
        if ((dirtyFlags & 0x64) != 0) {
            TextViewBindingAdapter.setText(fourthText, value);
        }
        if ((l1 & 0x70) != 0) {
            fifthText.setVisibility(i);
            TextViewBindingAdapter.setText(fifthText, subtitle);
        }
        if ((dirtyFlags & 0x62) != 0) {
            TextViewBindingAdapter.setText(eighthText, caption);
        }
    }

    static  {
        includes = null;
        // Only view_pin_code is found by resource id. It lands in slot 10, the LinearLayout passed
        // last to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.view_pin_code, 10);
    }


}
