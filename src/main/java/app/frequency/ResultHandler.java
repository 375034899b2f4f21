package app.frequency;

import app.settings.model.Settings;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Applies a Settings result to the activity; any other argument type fails the cast in invoke.
 */
public final class ResultHandler
  extends Lambda
  implements Function1
{
  public final FrequencyVideoActivity activity;
  
  public ResultHandler(FrequencyVideoActivity activity)
  {
    super(1);
    this.activity = activity;
  }
  
  public final void handleResult(Settings result) {
    FrequencyVideoActivity.applySettings(activity, result);
  }
  
  public Object invoke(Object value)
  {
    handleResult((Settings) value);
    return Unit.INSTANCE;
  }
}
