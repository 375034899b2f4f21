/*
 * Selects a category by id on a FrequencyChannelGridActivity: it records which filter position the
 * id holds in the view model's category list, then loads channels for that id with
 * FrequencyChannelGridSelectDoneAction as the completion callback.
 */
package app.frequency;

import app.frequency.model.FrequencyCategory;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class FrequencyChannelSelectAction
  extends Lambda
  implements Function0
{
  public final FrequencyChannelGridActivity activity;
  public final String channelId;
  
  public FrequencyChannelSelectAction(FrequencyChannelGridActivity paramFrequencyChannelGridActivity, String paramString)
  {
    super(0);
    activity = paramFrequencyChannelGridActivity;
    channelId = paramString;
  }
  
  @Override
  public Object invoke()
  {
    selectCategory();
    return Unit.INSTANCE;
  }
  
  public final void selectCategory()
  {
    FrequencyChannelGridActivity localFrequencyChannelGridActivity = activity;
    // Linear scan from the first category; the loop stops at the first id equal to channelId,
    // compared with areEqual so two nulls also match.
    Iterator localIterator = ((Iterable)FrequencyChannelGridActivity.getViewModel(localFrequencyChannelGridActivity).getChannelList().getCategories()).iterator();
    int i = 0;
    for (;;)
    {
      if (!localIterator.hasNext())
      {
        // Not found becomes -1, so the filter index set below ends at 0; example: ids a, b, c with
        // channelId b give index 1 and filter index 2.
        i = -1;
        break;
      }
      if (Intrinsics.areEqual(((FrequencyCategory)localIterator.next()).getCategoryId(), channelId)) {
        break;
      }
      i += 1;
    }
    // Filter index 0 stands for no category, so categories start at 1
    FrequencyChannelGridActivity.setFilterIndex(localFrequencyChannelGridActivity, i + 1);
    // Channels are loaded for channelId even when it was not found in the list.
    FrequencyChannelGridActivity.getViewModel(activity).loadChannelsNamed(activity.getLifecycleOwner(), channelId, new FrequencyChannelGridSelectDoneAction(this));
  }
}
