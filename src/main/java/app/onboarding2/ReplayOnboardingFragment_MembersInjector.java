/*
 * Dagger field-injection helpers for ReplayOnboardingFragment. Each static method assigns one
 * dependency to a field, and the field names differ from the method names: ErrorEvents goes to
 * analyticsTracker, PrefsReader to store, UserSession to session.
 */
package app.onboarding2;

import app.analytics.events.ErrorEvents;
import app.prefs2.PrefsReader;
import service.api.UserSession;
import dagger.MembersInjector;

public final class ReplayOnboardingFragment_MembersInjector {
    public static void injectErrorEvents(ReplayOnboardingFragment replayOnboardingFragment, ErrorEvents errorEvents) {
        replayOnboardingFragment.analyticsTracker = errorEvents;
    }

    public static void injectSettings(ReplayOnboardingFragment replayOnboardingFragment, PrefsReader prefsReader) {
        replayOnboardingFragment.store = prefsReader;
    }

    public static void injectAnalytics(ReplayOnboardingFragment replayOnboardingFragment, UserSession userSession) {
        replayOnboardingFragment.session = userSession;
    }
}
