/*
 * Click listener that submits the manual login, the same call LoginEditorActionListener makes on
 * Enter or Done.
 */
package app.login;

import android.view.View;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

public final class LoginSubmitListener
  implements View.OnClickListener
{
  public final LoginManualActivity activity;
  
  public LoginSubmitListener(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.submitLogin();
  }
}
