/*
 * Binds a PinSettingsPresenter onto a bar with an EditText, a Button and a title text view.
 * setInput stores the presenter and marks bit 2. The presenter's error-message ObservableField is
 * registered in slot 0, so its changes mark bit 1 through onFieldChange. executeBindings copies
 * that message into the EditText. On a full invalidate (bit 4) it also styles the button and
 * installs mCallback as the EditText's text-change listener.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.settings.support.PinSettingsPresenter;

public class TitleBarBinding extends AbstractInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title view is looked up by resource id and stored at index 3, the last of the four
        // mapped views.
        sViewsWithIds.put(ResourceIds.text_head_title, 3);
    }

    public final RelativeLayout rootLayout;

    /**
     * Created once in the constructor and handed to setTextWatcher, which calls it when the
     * EditText's text changes.
     */
    public InverseBindingListener mCallback;

    public long mDirtyFlags = -1L;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    @SuppressWarnings ("ConstantConditions")
    public TitleBarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 1 matches the single registration slot 0. Views: index 0 is the
        // root layout, 1 the edit text, 2 the button and 3 the title.
        super(component, root, 1,
                (Button) bindings[2],// button 2
                (EditText) bindings[1],// edittext 1
                (TextView) bindings[3]);
        // Created before invalidateAll, so it already exists when the first pass installs the
        // watcher.
        this.mCallback = new TextSyncCallback(this);
        this.button.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setInput(final PinSettingsPresenter input) {
        inputItem = input;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies with VIEW_MODEL, the same id that setVariable accepts for the presenter.
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // A value that is not a presenter throws ClassCastException; null is accepted.
        if (BindingIds.VIEW_MODEL == variableId) {
            setInput((PinSettingsPresenter) variable);
            return true;
        }
        return false;
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String invalidPinMessage = null;
        final PinSettingsPresenter presenter = inputItem;

        // Mask 7 = 1 | 2 | 4, so any change re-reads the error message. With no presenter, slot 0
        // is unregistered and the message stays null.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> errorMessage;
            if (presenter != null) {
                errorMessage = presenter.getErrorMessage();
            } else {
                errorMessage = null;
            }
            updateRegistration(0, errorMessage);
            if (errorMessage != null) {
                invalidPinMessage = errorMessage.get();
            }
        }
        // This runs only on a full invalidate, so the watcher is installed once rather than on
        // each message change. The three null arguments leave the before-, on- and after-text
        // callbacks unset.
        if ((dirtyFlags & 4L) != 0L) {
            Button btn = button;
            ViewStyler.setText(btn, btn.getResources().getString(R.string.font_light));
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, mCallback);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The error message is written into the EditText itself; a null message is passed as
            // is.
            TextViewBindingAdapter.setText(editText, invalidPinMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of mask 7, so a full invalidate also refreshes the message.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int index,
            final Object field,
            final int bindingId) {
        switch (index) {
        case 0:
            // Slot 0 holds the error-message field registered in executeBindings.
            return onChangeTitle((ObservableField<String>) field, bindingId);
        }
        return false;
    }

    public final boolean onChangeTitle(
            ObservableField<String> field,
            int fieldId) {
        // Only the ANY id marks bit 1 and reports a change; other ids are ignored.
        if (fieldId == BindingIds.ANY) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

}
