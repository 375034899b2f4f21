/*
 * Error callback for the video screen: it logs the throwable and then clears the activity's
 * current video to null, so a failed load leaves no video set; unlike the feed handler it opens no
 * error screen.
 */
package app.frequency;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FrequencyVideoErrorHandler
  extends Lambda
  implements Function1
{
  public final FrequencyVideoActivity activity;
  
  public FrequencyVideoErrorHandler(FrequencyVideoActivity paramFrequencyVideoActivity)
  {
    super(1);
    activity = paramFrequencyVideoActivity;
  }
  
  public final void handleError(Throwable paramThrowable)
  {
    LogFacade.error(paramThrowable);
    FrequencyVideoActivity.setVideo(activity, null);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    handleError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
