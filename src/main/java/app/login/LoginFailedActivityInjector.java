/*
 * Static setters for LoginFailedActivity. The field names differ from the injected types: the
 * TimeProvider goes into analytics, the BootstrapLoginRepository into loginController, and the
 * ProfileRepository into settings.
 */
package app.login;

import c.i.a.a.h.J.login.BootstrapLoginRepository;

import app.profile.ProfileRepository;

import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import dagger.MembersInjector;

public final class LoginFailedActivityInjector
{
  public static void injectLogger(LoginFailedActivity activity, TimeProvider timeProvider)
  {
    activity.analytics = timeProvider;
  }
  
  public static void injectSession(LoginFailedActivity activity, BootstrapLoginRepository loginRepository)
  {
    activity.loginController = loginRepository;
  }
  
  public static void injectTracker(LoginFailedActivity activity, ProfileRepository profileRepository)
  {
    activity.settings = profileRepository;
  }
}
