/*
 * No-argument Kotlin function used as a retry action on the failed-login screen. invoke calls the
 * activity's static finishActivity helper on the held activity and returns Unit.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginFailedRetryAction
  extends Lambda
  implements Function0
{
  public final LoginFailedActivity activity;
  
  public LoginFailedRetryAction(LoginFailedActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public Object invoke()
  {
    invokeInternal();
    return Unit.INSTANCE;
  }
  
  public final void invokeInternal() {
    LoginFailedActivity.finishActivity(activity);
  }
}
