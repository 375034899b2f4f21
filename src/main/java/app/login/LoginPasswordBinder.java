/*
 * No-argument function that asks the manual login screen to hide the keyboard or finish, with the
 * password field as the target. It returns a Boolean to its caller.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginPasswordBinder
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public final LoginManualActivity activity;
  
  public LoginPasswordBinder(LoginManualActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public Boolean invoke()
  {
    return invokeInternal();
  }
  
  public final boolean invokeInternal()
  {
    LoginManualActivity host;
    (host = activity).hideKeyboardOrFinish(host.getBinding().passwordField);
    // true is returned unconditionally, whatever hideKeyboardOrFinish did.
    return true;
  }
}
