/*
 * No-argument callback that updates the grid's sort labels and then refreshes its focus state, in
 * that order; unlike the retry and select-done actions it does not first reset the sort selector
 * to its defaults.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrequencyChannelGridResetAction
  extends Lambda
  implements Function0
{
  public final FrequencyChannelGridActivity activity;
  
  public FrequencyChannelGridResetAction(FrequencyChannelGridActivity paramFrequencyChannelGridActivity)
  {
    super(0);
    activity = paramFrequencyChannelGridActivity;
  }
  
  @Override
  public Object invoke()
  {
    reset();
    return Unit.INSTANCE;
  }
  
  public final void reset()
  {
    activity.updateSortLabels();
    FrequencyChannelGridActivity.refreshFocusState(activity);
  }
}
