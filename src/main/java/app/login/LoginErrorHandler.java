/*
 * One-argument Kotlin function that hands a login failure to LoginLoadingActivity.onError. invoke
 * casts its argument to Throwable, so any other type fails there, and it returns Unit.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginErrorHandler
  extends Lambda
  implements Function1
{
  public final LoginLoadingActivity activity;
  
  public LoginErrorHandler(LoginLoadingActivity activity)
  {
    super(1);
    this.activity = activity;
  }
  
  public final void onLoginError(Throwable error) {
    activity.onError(error);
  }
  
  public Object invoke(Object value)
  {
    onLoginError((Throwable) value);
    return Unit.INSTANCE;
  }
}
