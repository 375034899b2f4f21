/*
 * Callback handed to the channel load by FrequencyChannelSelectAction; through that action's
 * activity it resets the sort selector to its defaults, updates the sort labels and refreshes
 * focus state, in that order, just as the navigate retry does.
 */
package app.frequency;

import app.base.activity.SortSelectorFragment;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrequencyChannelGridSelectDoneAction
  extends Lambda
  implements Function0
{
  public final FrequencyChannelSelectAction action;
  
  public FrequencyChannelGridSelectDoneAction(FrequencyChannelSelectAction paramFrequencyChannelSelectAction)
  {
    super(0);
    action = paramFrequencyChannelSelectAction;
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
