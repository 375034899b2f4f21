/*
 * Static setters that write ClearHistoryDialog's settingsStore and profileRepository fields
 * directly, independently of each other and without null checks.
 */
package app.ui.settings2;

import app.prefs2.PrefsReader;
import service.api.UserSession;

import dagger.MembersInjector;

public final class SettingsMembersInjector {
    public static void injectSettingsStore(ClearHistoryDialog clearHistoryDialog, PrefsReader prefsReader) {
        clearHistoryDialog.settingsStore = prefsReader;
    }

    public static void injectProfileRepository(ClearHistoryDialog clearHistoryDialog, UserSession userSession) {
        clearHistoryDialog.profileRepository = userSession;
    }
}
