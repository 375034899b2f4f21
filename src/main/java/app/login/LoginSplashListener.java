package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

/**
 * Click listener that leaves the manual login screen. It clears the stored recent logins, starts
 * SplashActivity, and then finishes the current activity.
 */
public final class LoginSplashListener
  implements View.OnClickListener
{
  public final LoginManualActivity activity;
  
  public LoginSplashListener(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.getRecentLoginsStore().clear();
    Activity host;
    Intent intent = new Intent(host = activity, SplashActivity.class);
    // The splash screen is started before finish, so this activity closes after the next screen
    // has been requested.
    host.startActivity(intent);
    activity.finish();
  }
}
