package app.onboarding2;

import app.onboarding4.OnboardingRepository;
import app.overlay.FocusFragment;

/**
 * service is set by BaseOnboardingFragmentInjector, and getService throws NullPointerException if called before
 * that.
 */
public abstract class BaseOnboardingFragment extends FocusFragment {
   public OnboardingRepository service;

   public final OnboardingRepository getService() {
      OnboardingRepository current = this.service;
      if (current == null) {
         throw null;
      }
      return current;
   }

   public void onPrepare() {
   }

   public void onRefresh() {
   }

   public void onDone() {
   }
}
