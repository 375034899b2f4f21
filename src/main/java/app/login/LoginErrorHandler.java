package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

import i.f.a.b_2;

import i.f.b.l_2;

import i.x;

/**
 * Forwards login failures to the activity's onError; invoke casts its argument to Throwable.
 */
public final class LoginErrorHandler
  extends l_2
  implements b_2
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
    return x.a;
  }
}
