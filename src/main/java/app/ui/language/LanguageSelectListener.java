/*
 * Callback that LanguagePickerFragment hands the chosen AppCountry to, when such a receiver is
 * found.
 */
package app.ui.language;

import app.settings.model.AppCountry;

public interface LanguageSelectListener {
    void onLanguageSelected(AppCountry country);
}
