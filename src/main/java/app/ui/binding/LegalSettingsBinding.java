/*
 * Binds a TitleDescriptionViewModel to a tabbed settings page and shows the observable text from
 * getOutput() in the label. One observer slot watches that field. Its change callback, like
 * setViewModel, only raises a dirty bit; executeBindings then rereads the field, moves the
 * listener and sets the label. The tabs and scroll view are only looked up by id.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.settings.support.TitleDescriptionViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

public class LegalSettingsBinding extends TabsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 hold views that have ids but no expressions, so the base class can expose
        // them.
        sViewsWithIds.put(ResourceIds.settings_tabs, 2);
        sViewsWithIds.put(ResourceIds.legal_scrollview, 3);
    }

    public LegalSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LegalSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, number 0, for the field returned by getOutput().
        super(bindingComponent, root, 1
            , (HorizonLinearLayout) bindings[0]
            , (ScrollView) bindings[3]
            , (TabsView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit, and it also triggers the one-time font setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setViewModel((TitleDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TitleDescriptionViewModel ViewModel) {
        // The value is stored in the base class's item field, while the change notification goes
        // out under the model id.
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutput((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelOutput(ObservableField<CharSequence> viewModelOutput, int fieldId) {
        // Only a whole-field change (_all) counts. Returning true makes the framework schedule a
        // rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleDescriptionViewModel viewModel = item;
        ObservableField<CharSequence> viewModelOutput = null;
        CharSequence viewModelOutputGet = null;

        // 0x7 covers all three bits, so any change rereads getOutput(). A new view model may
        // return a different field object, which is why the listener is re-registered each time.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getOutput()
                    viewModelOutput = viewModel.getOutput();
                }
                // With a null view model or a null field this passes null, dropping the old
                // listener, and the label gets null text.
                updateRegistration(0, viewModelOutput);

                if (viewModelOutput != null) {
                    // read ViewModel.getOutput().get()
                    viewModelOutputGet = viewModelOutput.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelOutputGet);
        }
        // Example: a field change sets only 0x1, so the text is updated and this font step is
        // skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                ViewStyler.setFont(this.label, label.getResources().getString(R.string.font_light));
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.getOutput()
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
