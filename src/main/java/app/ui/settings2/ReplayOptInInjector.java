/*
 * Setter helpers that fill a ReplayOptInFragment's analytics, replayManager and languageManager
 * fields. replayManager and languageManager must be set before subscribeReplay or reloadLanguages
 * runs, because both call them without a null check.
 */
package app.ui.settings2;

import app.analytics.events.ErrorEvents;
import app.profile.ProfileRepository;
import app.login.session.SessionManager;

public final class ReplayOptInInjector {
    public static void injectAnalytics(ReplayOptInFragment instance, ErrorEvents value) {
        instance.analytics = value;
    }

    public static void injectReplayManager(ReplayOptInFragment instance, ProfileRepository value) {
        instance.replayManager = value;
    }

    public static void injectLanguageManager(ReplayOptInFragment instance, SessionManager value) {
        instance.languageManager = value;
    }
}
