package app.login;

import app.analytics.events.ErrorEvents;
import app.analytics.events.LoginEvents;

import c.i.a.a.h.J.login.BootstrapLoadingViewModel;

import app.login.session.LoginSessionStore;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

import dagger.MembersInjector;

/**
 * Static setters for LoginLoadingActivity. The LoginSessionStore becomes accountStore, which
 * LoginLoadingAction saves sessions into. ErrorEvents becomes logger, the
 * BootstrapLoadingViewModel becomes loginPresenter, and LoginEvents becomes sessionTracker.
 */
public final class LoginLoadingActivityInjector
{
  public static void injectConfig(LoginLoadingActivity activity, LoginSessionStore sessionStore)
  {
    activity.accountStore = sessionStore;
  }
  
  public static void injectLogger(LoginLoadingActivity activity, ErrorEvents errorEvents)
  {
    activity.logger = errorEvents;
  }
  
  public static void injectSession(LoginLoadingActivity activity, BootstrapLoadingViewModel viewModel)
  {
    activity.loginPresenter = viewModel;
  }
  
  public static void injectTracker(LoginLoadingActivity activity, LoginEvents loginEvents)
  {
    activity.sessionTracker = loginEvents;
  }
}
