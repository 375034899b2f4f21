/*
 * Static setters that assign ClearHistoryConfirmDialog's settingsStore and profileRepository
 * fields directly; each is independent, has no null check and may be called in any order.
 */
package app.ui.settings2;

import app.prefs2.PrefsReader;
import service.api.UserSession;

import dagger.MembersInjector;

public final class GuideMembersInjector {
    public static void injectSettingsStore(ClearHistoryConfirmDialog clearHistoryConfirmDialog, PrefsReader prefsReader) {
        clearHistoryConfirmDialog.settingsStore = prefsReader;
    }

    public static void injectProfileRepository(ClearHistoryConfirmDialog clearHistoryConfirmDialog, UserSession userSession) {
        clearHistoryConfirmDialog.profileRepository = userSession;
    }
}
