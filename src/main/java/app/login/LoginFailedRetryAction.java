package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import i.f.a.a_2;

import i.f.b.l_2;

import i.x;

/**
 * Retry action for the login-failed screen; it delegates entirely to
 * LoginFailedActivity.finishActivity.
 */
public final class LoginFailedRetryAction
  extends l_2
  implements a_2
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
    return x.a;
  }
  
  public final void invokeInternal() {
    LoginFailedActivity.finishActivity(activity);
  }
}
