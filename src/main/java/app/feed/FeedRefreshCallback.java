/*
 * Two-argument callback for the feed screen: a false first argument makes the activity update its
 * focus, a true one does nothing, and the property-changed callback passed second is not used.
 */
package app.feed;

import androidx.databinding.Observable;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FeedRefreshCallback
  extends Lambda
  implements Function2
{
  public final FeedGridActivity activity;
  
  public FeedRefreshCallback(FeedGridActivity paramFeedGridActivity)
  {
    super(2);
    activity = paramFeedGridActivity;
  }
  
  public final void onResult(boolean paramBoolean, Observable.OnPropertyChangedCallback paramState)
  {
    if (!paramBoolean) {
      FeedGridActivity.callUpdateFocus(activity);
    }
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    // The first argument is unboxed from Boolean, so a null there throws NullPointerException
    // before onResult runs.
    onResult((Boolean)paramObject1, (Observable.OnPropertyChangedCallback)paramObject2);
    return Unit.INSTANCE;
  }
}
