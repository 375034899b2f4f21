/*
 * Static setters that fill three ConsentViewModel dependencies. The setter names do not match the
 * fields: setRequest puts the SettingsCache into capacityRepository, setRepository puts the
 * SessionManager into settingsRepository, and setStatus puts the OnboardingRepository into
 * optInRepository. injectMembers always throws UnsupportedOperationException, so only the setters
 * assign anything.
 */
package app.settings.support;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.onboarding4.OnboardingRepository;
import dagger.MembersInjector;

public final class ConsentViewModelInjector implements MembersInjector<ConsentViewModel> {
    public static void setRequest(ConsentViewModel consentViewModel, SettingsCache settingsCache) {
        consentViewModel.capacityRepository = settingsCache;
    }

    public static void setRepository(ConsentViewModel consentViewModel, SessionManager sessionManager) {
        consentViewModel.settingsRepository = sessionManager;
    }

    public static void setStatus(ConsentViewModel consentViewModel, OnboardingRepository onboardingRepository) {
        consentViewModel.optInRepository = onboardingRepository;
    }

    @Override
    public void injectMembers(ConsentViewModel instance) {
        throw new UnsupportedOperationException("The ConsentViewModelInjector cannot be used for actual injection.");
    }
}
