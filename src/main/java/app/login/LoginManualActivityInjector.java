/*
 * Static setters for LoginManualActivity. The CountryManager is stored as recentLoginsStore, which
 * LoginSplashListener clears. The LoginSessionStore fills accountStore, and the
 * BootstrapMessageViewModel fills viewModel.
 */
package app.login;

import c.i.a.a.h.J.login.BootstrapMessageViewModel;

import app.country.CountryManager;

import app.login.session.LoginSessionStore;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

import dagger.MembersInjector;

public final class LoginManualActivityInjector
{
  public static void injectRecentLoginsStore(LoginManualActivity activity, CountryManager countryManager)
  {
    activity.recentLoginsStore = countryManager;
  }
  
  public static void injectConfig(LoginManualActivity activity, LoginSessionStore sessionStore)
  {
    activity.accountStore = sessionStore;
  }
  
  public static void injectSession(LoginManualActivity activity, BootstrapMessageViewModel viewModel)
  {
    activity.viewModel = viewModel;
  }
}
