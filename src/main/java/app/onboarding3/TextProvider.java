/*
 * Contract for anything that exposes its display text as an observable field.
 */
package app.onboarding3;

import androidx.databinding.ObservableField;

public interface TextProvider {
    ObservableField<CharSequence> getText();
}
