/*
 * Static helpers that each store one supplied object into a field of a MenuNavigator.
 */
package app.home.menu;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;

import dagger.MembersInjector;

public final class OnboardingInjector {
    /**
     * Stores the SettingsCache argument into settingsCache, while injectSettings is the only
     * method here that sets sessionManager.
     */
    public static void injectSessionState(MenuNavigator menuNavigator, SettingsCache sessionState) {
        menuNavigator.settingsCache = sessionState;
    }

    public static void injectSettings(MenuNavigator menuNavigator, SessionManager settingsRepository) {
        menuNavigator.sessionManager = settingsRepository;
    }
}
