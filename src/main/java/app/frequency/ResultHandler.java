package app.frequency;

import app.settings.model.Settings2;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.b_2;

import i.f.b.l_2;

import i.x;

/**
 * Applies a Settings2 result to the activity; any other argument type fails the cast in invoke.
 */
public final class ResultHandler
  extends l_2
  implements b_2
{
  public final FrequencyVideoActivity activity;
  
  public ResultHandler(FrequencyVideoActivity activity)
  {
    super(1);
    this.activity = activity;
  }
  
  public final void handleResult(Settings2 result) {
    FrequencyVideoActivity.applySettings(activity, result);
  }
  
  public Object invoke(Object value)
  {
    handleResult((Settings2) value);
    return x.a;
  }
}
