package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

import i.f.a.a_2;

import i.f.b.l_2;

public final class LoginPasswordBinder
  extends l_2
  implements a_2
{
  public final LoginManualActivity activity;
  
  public LoginPasswordBinder(LoginManualActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public Object invoke()
  {
    return invokeInternal();
  }
  
  /**
   * Same as the username binder but for the password input; always returns true to the caller.
   */
  public final boolean invokeInternal()
  {
    LoginManualActivity host;
    LoginManualActivity.onBackClick(host = activity, LoginManualActivity.getBinding(host).passwordInput);
    return true;
  }
}
