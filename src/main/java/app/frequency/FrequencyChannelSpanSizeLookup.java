/*
 * Lets a GridLayoutManager ask how many spans each adapter position takes; each call fetches the
 * detail activity's current adapter and returns its getSpanSize for that position unchanged.
 */
package app.frequency;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

public final class FrequencyChannelSpanSizeLookup
  extends GridLayoutManager.SpanSizeLookup
{
  public final FrequencyChannelDetailActivity activity;
  
  public FrequencyChannelSpanSizeLookup(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super();
    activity = paramFrequencyChannelDetailActivity;
  }
  
  @Override
  public int getSpanSize(int paramInt)
  {
    return FrequencyChannelDetailActivity.adapterOf(activity).getSpanSize(paramInt);
  }
}
