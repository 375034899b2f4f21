/*
 * Supplies two language lists and a default and a selected language, each through its own getter.
 */
package app.language.ui.picker;

import app.drm.resolve.StreamLanguage;

import java.util.List;

public interface LanguageSource {
    List<StreamLanguage> getAllLanguages();

    StreamLanguage getDefaultLanguage();

    List<StreamLanguage> getLanguages();

    StreamLanguage getSelectedLanguage();
}
