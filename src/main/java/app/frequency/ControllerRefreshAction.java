package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.a_2;

import i.f.b.l_2;

import i.x;

/**
 * Zero-argument action that asks the activity's controller to reload; it has the same effect as
 * ControllerRetryAction.
 */
public final class ControllerRefreshAction
  extends l_2
  implements a_2
{
  public final FrequencyVideoActivity activity;
  
  public ControllerRefreshAction(FrequencyVideoActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public Object invoke()
  {
    invokeInternal();
    return x.a;
  }
  
  public final void invokeInternal() {
    FrequencyVideoActivity.getController(activity).reload();
  }
}
