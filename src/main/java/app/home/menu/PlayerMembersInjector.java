/*
 * Static setters that write a session manager, a personalization repository and a settings cache
 * into a MenuViewModel's fields, one field per method with no null check. injectTheme fills
 * sessionManager, injectConfig fills personalizationRepository and injectDataSource fills
 * settingsCache.
 */
package app.home.menu;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.personalization2.PersonalizationRepository;

import dagger.MembersInjector;

public final class PlayerMembersInjector {
    public static void injectTheme(MenuViewModel menuViewModel, SessionManager sessionManager) {
        menuViewModel.sessionManager = sessionManager;
    }

    public static void injectConfig(MenuViewModel menuViewModel, PersonalizationRepository personalizationRepository) {
        menuViewModel.personalizationRepository = personalizationRepository;
    }

    public static void injectDataSource(MenuViewModel menuViewModel, SettingsCache settingsCache) {
        menuViewModel.settingsCache = settingsCache;
    }
}
