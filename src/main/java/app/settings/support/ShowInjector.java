/*
 * Puts the OnboardingRepository into the OptInAnalyticsViewModel's optInRepository through the
 * static setStatus. injectMembers always throws UnsupportedOperationException, so the setter is
 * the working path.
 */
package app.settings.support;

import app.onboarding4.OnboardingRepository;
import dagger.MembersInjector;

public final class ShowInjector implements MembersInjector<OptInAnalyticsViewModel> {
    public static void setStatus(OptInAnalyticsViewModel optInAnalyticsViewModel, OnboardingRepository onboardingRepository) {
        optInAnalyticsViewModel.optInRepository = onboardingRepository;
    }

    @Override
    public void injectMembers(OptInAnalyticsViewModel instance) {
        throw new UnsupportedOperationException("The ShowInjector cannot be used for actual injection.");
    }
}
