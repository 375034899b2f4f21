/*
 * Writes the given OnboardingRepository into a fragment's public service field, which
 * BaseOnboardingFragment.getService then reads.
 */
package app.onboarding2;

import app.onboarding4.OnboardingRepository;

import dagger.MembersInjector;

public final class BaseOnboardingFragmentInjector {
   public static void injectService(BaseOnboardingFragment fragment, OnboardingRepository service) {
      fragment.service = service;
   }
}
