/*
 * No-argument callback that only makes the grid activity update its sort labels; unlike the reset
 * action it leaves focus state alone and does not reset the sort selector.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrequencyChannelGridRefresher
  extends Lambda
  implements Function0
{
  public final FrequencyChannelGridActivity activity;
  
  public FrequencyChannelGridRefresher(FrequencyChannelGridActivity paramFrequencyChannelGridActivity)
  {
    super(0);
    activity = paramFrequencyChannelGridActivity;
  }
  
  @Override
  public Object invoke()
  {
    refresh();
    return Unit.INSTANCE;
  }
  
  public final void refresh()
  {
    activity.updateSortLabels();
  }
}
