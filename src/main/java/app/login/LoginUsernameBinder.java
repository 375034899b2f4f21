/*
 * No-argument function that asks the manual login screen to hide the keyboard or finish, with the
 * email field as the target. It returns a Boolean to its caller.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginUsernameBinder
  extends Lambda<Boolean>
  implements Function0<Boolean>
{
  public final LoginManualActivity activity;
  
  public LoginUsernameBinder(LoginManualActivity activity)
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
    (host = activity).hideKeyboardOrFinish(host.getBinding().emailField);
    // true is returned unconditionally, whatever hideKeyboardOrFinish did.
    return true;
  }
}
