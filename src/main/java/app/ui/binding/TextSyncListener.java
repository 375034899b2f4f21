/*
 * Copies the text of the binding's emailField into the form view model's message-text field each
 * time the inverse binding reports a change, which carries edits back to the model. Nothing is
 * written when the view model or its field is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import c.i.a.a.h.J.login.BootstrapMessageViewModel;

public class TextSyncListener implements InverseBindingListener {
    public final ActivityLoginManualBinding binding;

    public TextSyncListener(final ActivityLoginManualBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The view's current text is read first, so that value is what gets stored.
        final String text = TextViewBindingAdapter.getTextString(this.binding.emailField);
        final BootstrapMessageViewModel viewModel = this.binding.formViewModel;
        final boolean hasViewModel = viewModel != null;
        ObservableField<String> observableField = null;
        if (!hasViewModel) {
            observableField = null;
        } else {
            final ObservableField<String> message = viewModel.getMessageText();
            if (!(message != null)) {
                observableField = null;
            } else {
                observableField = message;
            }
        }
        if (observableField != null) {
            // Setting the field notifies its observers, including any binding registered on it.
            observableField.set(text);
        }
    }
}
