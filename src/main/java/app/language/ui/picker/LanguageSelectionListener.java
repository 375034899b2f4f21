/*
 * Callback for a picker's result: its request code and the chosen language, or null.
 */
package app.language.ui.picker;

import app.drm.resolve.StreamLanguage;

public interface LanguageSelectionListener {
    void onLanguageSelected(int requestCode, StreamLanguage streamLanguage);
}
