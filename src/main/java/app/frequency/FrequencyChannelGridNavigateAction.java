/*
 * Applies the current filter index of a FrequencyChannelGridActivity. Index 0 means no category:
 * the sort selector is reset to its defaults, the sort labels are updated and focus state is
 * refreshed right away. Any other index loads channels for the category at that index minus one
 * and passes a retry action, which repeats those same three steps, as the load's callback.
 */
package app.frequency;

import app.base.activity.SortSelectorFragment;
import app.frequency.model.FrequencyCategory;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrequencyChannelGridNavigateAction
  extends Lambda
  implements Function0
{
  public final FrequencyChannelGridActivity activity;
  
  public FrequencyChannelGridNavigateAction(FrequencyChannelGridActivity paramFrequencyChannelGridActivity)
  {
    super(0);
    activity = paramFrequencyChannelGridActivity;
  }
  
  @Override
  public Object invoke()
  {
    navigate();
    return Unit.INSTANCE;
  }
  
  public final void navigate()
  {
    if (FrequencyChannelGridActivity.getFilterIndex(activity) == 0)
    {
      SortSelectorFragment.initUiDefault(activity, null, 1, null);
      activity.updateSortLabels();
      FrequencyChannelGridActivity.refreshFocusState(activity);
      return;
    }
    // Example: filter index 3 reads getCategories().get(2).
    FrequencyChannelGridActivity.getViewModel(activity).loadChannelsNamed(activity.getLifecycleOwner(), ((FrequencyCategory)FrequencyChannelGridActivity.getViewModel(activity).getChannelList().getCategories().get(FrequencyChannelGridActivity.getFilterIndex(activity) - 1)).getCategoryId(), new FrequencyChannelGridRetryAction(this));
  }
}
