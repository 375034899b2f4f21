package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.a_2;

import i.f.b.l_2;

import i.x;

/**
 * Retry action; it reloads the controller exactly as ControllerRefreshAction does, so changing one
 * alone makes them differ.
 */
public final class ControllerRetryAction
  extends l_2
  implements a_2
{
  public final FrequencyVideoActivity activity;
  
  public ControllerRetryAction(FrequencyVideoActivity activity)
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
