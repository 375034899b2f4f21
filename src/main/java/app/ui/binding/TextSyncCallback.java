/*
 * Inverse-binding listener run when the owner's edit text changes. It writes the view's current
 * string into the ObservableField returned by the owner's PinSettingsPresenter getErrorMessage.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.support.PinSettingsPresenter;

public class TextSyncCallback implements InverseBindingListener  {
    /**
     * The owner binding whose edit text and bound presenter are read on every change.
     */
    public final TitleBarBinding mOwner;
    public TextSyncCallback(TitleBarBinding owner) {
        mOwner = owner;
    }
    // copies the text typed into the view back into the presenter's field
    @Override
    public void onChange() {
        java.lang.String pinCodeTemp = TextViewBindingAdapter.getTextString(mOwner.editText);
        PinSettingsPresenter userInput = mOwner.inputItem;
        // When no presenter is bound, or it returns no field, the change is dropped without error.
        if ((userInput) != (null)) {
            ObservableField<java.lang.String> errorMessage = userInput.getErrorMessage();
            if ((errorMessage) != (null)) {
                errorMessage.set(pinCodeTemp);
            }
        }
    }
}
