package app.login;

import app.account.model.WebSession;

import app.rating2.RatingController;

import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginLoadingAction
  extends Lambda
  implements Function1
{
  public final LoginLoadingActivity activity;
  public final String username;
  
  public LoginLoadingAction(LoginLoadingActivity activity, String username)
  {
    super(1);
    this.activity = activity;
    this.username = username;
  }
  
  /**
   * Order matters: session and username are set before the session is saved, and the
   * RatingController is stored before refreshAll uses it.
   */
  public final void onLoginResponse(WebSession session) {
    activity.getUserSession().setSession(session);
    activity.getUserSession().setUsername(username);
    activity.getAccountStore().saveSession(session);
    LoginLoadingActivity.setCallbacks(activity, new RatingController(activity, activity));
    RatingController ratingController;
    // The controller is read back through the getter, and refreshAll is skipped if that returns
    // null.
    if ((ratingController = LoginLoadingActivity.getCallbacks(activity)) != null) {
      ratingController.refreshAll(activity.getLoginScope());
    }
  }
  
  public Object invoke(Object value)
  {
    onLoginResponse((WebSession) value);
    return Unit.INSTANCE;
  }
}
