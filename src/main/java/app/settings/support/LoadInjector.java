/*
 * Static setters for ConsentSubmitViewModel dependencies. setStatus puts the OnboardingRepository
 * into repository2, and setFilter puts the TimeProvider into sessionProvider. injectMembers always
 * throws UnsupportedOperationException, so only these setters assign the fields.
 */
package app.settings.support;

import app.onboarding4.OnboardingRepository;
import app.timesync.TimeProvider;
import dagger.MembersInjector;

public final class LoadInjector implements MembersInjector<ConsentSubmitViewModel> {
    public static void setStatus(ConsentSubmitViewModel consentSubmitViewModel, OnboardingRepository onboardingRepository) {
        consentSubmitViewModel.repository2 = onboardingRepository;
    }

    public static void setFilter(ConsentSubmitViewModel consentSubmitViewModel, TimeProvider timeProvider) {
        consentSubmitViewModel.sessionProvider = timeProvider;
    }

    @Override
    public void injectMembers(ConsentSubmitViewModel instance) {
        throw new UnsupportedOperationException("The LoadInjector cannot be used for actual injection.");
    }
}
