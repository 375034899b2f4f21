/*
 * Two-way binding listener that copies the text of the binding's passwordField into the title-text
 * observable field of the binding's form view model.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import c.i.a.a.h.J.login.BootstrapMessageViewModel;

public class TitleTextListener implements InverseBindingListener {
    public final ActivityLoginManualBinding binding;

    public TitleTextListener(ActivityLoginManualBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Reads the current text from the view as a String before checking the model.
        String newText = TextViewBindingAdapter.getTextString(binding.passwordField);
        BootstrapMessageViewModel settingsItem = binding.formViewModel;
        boolean settingsItemNotNull = settingsItem != null;
        // Does nothing when the form model or its title field is null, so text entered before a
        // model is bound is not stored.
        if (settingsItemNotNull) {
            ObservableField<String> value = settingsItem.getTitleText();
            boolean valueNotNull = value != null;

            if (valueNotNull) {
                value.set(newText);
            }
        }
    }
}
