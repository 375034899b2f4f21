/*
 * Handles a successful login response for LoginLoadingActivity. The WebSession becomes the user
 * session's profile and is saved to the account store. Then a new RatingController is built from
 * the activity, installed as its callbacks, and asked to refresh.
 */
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
   * Order matters: the session is set before it is saved, and the
   * RatingController is stored before refreshAll uses it.
   */
  public final void onLoginResponse(WebSession session) {
    activity.getUserSession().setProfile(session);
    activity.getAccountStore().saveSession(session);
    // The activity fills both constructor arguments of RatingController.
    activity.setCallbacks(new RatingController(activity, activity));
    RatingController ratingController;
    // The controller is read back through getCallbacks and null-checked before refreshAll runs.
    if ((ratingController = activity.getCallbacks()) != null) {
      ratingController.refreshAll(activity);
    }
  }
  
  public Object invoke(Object value)
  {
    // A non-WebSession argument fails this cast before any state changes.
    onLoginResponse((WebSession) value);
    return Unit.INSTANCE;
  }
}
