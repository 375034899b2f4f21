/*
 * Two-argument Kotlin function that reports a progress change to the activity's presenter,
 * together with the activity's content scope. invoke unboxes its untyped arguments into a long and
 * a boolean and then forwards them.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PagingLoadAction
  extends Lambda
  implements Function2
{
  public final FrequencyVideoActivity activity;
  
  public PagingLoadAction(FrequencyVideoActivity activity)
  {
    super(2);
    this.activity = activity;
  }
  
  public final void loadPage(long value, boolean flag) {
    FrequencyVideoActivity.getPresenter(activity).onProgressChanged(activity.getContentScope(), value, flag);
  }
  
  public Object invoke(Object value, Object flag)
  {
    // Any Number is narrowed with longValue; for example, an Integer 42 becomes 42L. A null flag
    // fails when it is unboxed into the boolean parameter.
    loadPage(((Number) value).longValue(), (Boolean) flag);
    return Unit.INSTANCE;
  }
}
