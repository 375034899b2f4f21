/*
 * Error callback for the feed screen that takes a Throwable: every error is logged, and only those
 * ThrowableUtils reports as network errors open GenericErrorActivity. For those, the error screen
 * receives a fresh UnknownHostException with a fixed message instead of the original throwable;
 * any other error is logged and the activity is left as it is.
 */
package app.feed;

import app.base2.BaseApplication;
import app.log.LogFacade;
import app.net.response.ThrowableUtils;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.net.UnknownHostException;

public final class FeedErrorHandler
  extends Lambda
  implements Function1
{
  public final FeedGridActivity activity;
  
  public FeedErrorHandler(FeedGridActivity paramFeedGridActivity)
  {
    super(1);
    activity = paramFeedGridActivity;
  }
  
  public final void handleError(Throwable paramThrowable)
  {
    LogFacade.error(paramThrowable);
    if (ThrowableUtils.isNetworkError(paramThrowable)) {
      BaseApplication.Companion.startActivityInContext(activity, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, activity, null, null, new UnknownHostException("<No internet>"), 6, null));
    }
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    handleError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
