package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import i.f.a.a_2;

import i.f.b.j_2;
import i.f.b.s;

import i.i.e_2;

import i.x;

/**
 * Callable reference to LoginFailedActivity's showStackTrace; the name and signature strings
 * describe that no-argument void method.
 */
public final class ShowStackTraceRef
  extends j_2
  implements a_2
{
  public ShowStackTraceRef(LoginFailedActivity activity)
  {
    super(0, activity);
  }
  
  public Object invoke()
  {
    invokeInternal();
    return x.a;
  }
  
  public final String getName()
  {
    return "showStackTrace";
  }
  
  public final e_2 getOwner()
  {
    return s.a(LoginFailedActivity.class);
  }
  
  public final String getSignature()
  {
    return "showStackTrace()V";
  }
  
  /**
   * The cast relies on the constructor having passed a LoginFailedActivity to super.
   */
  public final void invokeInternal() {
    LoginFailedActivity.callShowStackTrace((LoginFailedActivity)receiver);
  }
}
