/*
 * Dagger member-injection helpers that set the fragment's CountryManager and PrefsReader fields.
 * onCreate reads preferences, so injectPreferences must run before it; onItemSelected uses both
 * fields.
 */
package app.ui.language;

import app.prefs2.PrefsReader;
import app.country.CountryManager;

import dagger.MembersInjector;

public final class LanguagePickerFragmentMembersInjector {

    public static void injectFallbackLanguageHandler(final LanguagePickerFragment self, final CountryManager component) {
        self.fallbackLanguageHandler = component;
    }

    public static void injectPreferences(final LanguagePickerFragment self, final PrefsReader component) {
        self.preferences = component;
    }

}
