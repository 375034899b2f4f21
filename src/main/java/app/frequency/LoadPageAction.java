/*
 * No-argument Kotlin function that asks the activity's presenter to update its position. It passes
 * along the activity's content scope, and invoke returns Unit.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoadPageAction
  extends Lambda
  implements Function0
{
  public final FrequencyVideoActivity activity;
  
  public LoadPageAction(FrequencyVideoActivity activity)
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
    // Both the presenter and the content scope are read from the activity on each call, not when
    // this object is built.
    FrequencyVideoActivity.getPresenter(activity).updatePosition(activity.getContentScope());
  }
}
