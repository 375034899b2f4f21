/*
 * Callback handed to the channel load by FrequencyChannelGridNavigateAction. It reaches the
 * activity through that action's activity field and runs the same three steps as the action's
 * filter-index-0 branch: reset the sort selector to defaults, update the sort labels, then refresh
 * focus state.
 */
package app.frequency;

import app.base.activity.SortSelectorFragment;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrequencyChannelGridRetryAction
  extends Lambda
  implements Function0
{
  public final FrequencyChannelGridNavigateAction action;
  
  public FrequencyChannelGridRetryAction(FrequencyChannelGridNavigateAction paramFrequencyChannelGridNavigateAction)
  {
    super(0);
    action = paramFrequencyChannelGridNavigateAction;
  }
  
  @Override
  public Object invoke()
  {
    onCategoryLoaded();
    return Unit.INSTANCE;
  }
  
  public final void onCategoryLoaded()
  {
    SortSelectorFragment.initUiDefault(action.activity, null, 1, null);
    action.activity.updateSortLabels();
    FrequencyChannelGridActivity.refreshFocusState(action.activity);
  }
}
