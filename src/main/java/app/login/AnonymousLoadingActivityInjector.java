/*
 * Static setters for AnonymousLoadingActivity dependencies. injectSession stores the
 * BootstrapLoadingViewModel in loadingViewModel, and injectTracker stores the LoginEvents in the
 * authSession field.
 */
package app.login;

import app.analytics.events.LoginEvents;

import c.i.a.a.h.J.login.BootstrapLoadingViewModel;

import com.ralrevex.horizongo.core.activity.login.AnonymousLoadingActivity;

import dagger.MembersInjector;

public final class AnonymousLoadingActivityInjector
{
  public static void injectSession(AnonymousLoadingActivity activity, BootstrapLoadingViewModel viewModel)
  {
    activity.loadingViewModel = viewModel;
  }
  
  public static void injectTracker(AnonymousLoadingActivity activity, LoginEvents loginEvents)
  {
    activity.authSession = loginEvents;
  }
}
