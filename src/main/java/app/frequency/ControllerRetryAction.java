/*
 * Packages the same controller reload as ControllerRefreshAction as its own no-argument Kotlin
 * function. invoke delegates to invokeInternal and returns Unit, since Function0 has to produce an
 * object.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ControllerRetryAction
  extends Lambda
  implements Function0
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
    return Unit.INSTANCE;
  }
  
  public final void invokeInternal() {
    // The controller is looked up on each call, not captured when this object is built.
    FrequencyVideoActivity.getController(activity).reload();
  }
}
