package app.ui.settings2;

import android.app.Activity;

import app.account.model.WebSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback for loadRatings. The WebSession is ignored, and the activity is finished only
 * when getActivity() is non-null.
 */
public final class FinishOnSuccess
  extends Lambda
  implements Function1
{
  public final ParentalAgeFragment fragment;
  
  public FinishOnSuccess(ParentalAgeFragment paramParentalAgeFragment)
  {
    super(1);
    this.fragment = paramParentalAgeFragment;
  }
  
  public final void finishActivity(WebSession paramWebSession)
  {
    Activity localActivity = this.fragment.getActivity();
    if (localActivity != null) {
      localActivity.finish();
    }
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    finishActivity((WebSession)paramObject);
    return Unit.INSTANCE;
  }
}
