/*
 * Click listener that sends the manual login screen to anonymous loading, whatever view was
 * clicked.
 */
package app.login;

import android.view.View;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

public final class LoginForgotListener
  implements View.OnClickListener
{
  public final LoginManualActivity activity;
  
  public LoginForgotListener(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.openAnonymousLoading();
  }
}
