/*
 * Static setters that assign an OptInFragment's repository and tracker fields from outside the
 * class.
 */
package app.onboarding2;

import app.prefs2.PrefsReader;
import service.api.UserSession;

public final class OptInFragment_MembersInjector {
  
  public static void setSession(OptInFragment instance, UserSession session) {
    instance.repository = session;
  }
  
  public static void setTracker(OptInFragment instance, PrefsReader tracker) {
    instance.tracker = tracker;
  }
}
