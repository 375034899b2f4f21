/*
 * Wraps a reload of the activity's controller as a no-argument Kotlin function, for code that
 * expects a Function0. invoke runs invokeInternal and then returns Unit, because Function0 must
 * hand back an object.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ControllerRefreshAction
  extends Lambda
  implements Function0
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
    return Unit.INSTANCE;
  }
  
  public final void invokeInternal() {
    // getController is a static accessor on the activity, so this reload goes to whichever
    // controller the activity holds at call time.
    FrequencyVideoActivity.getController(activity).reload();
  }
}
