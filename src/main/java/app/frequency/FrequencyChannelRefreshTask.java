/*
 * Runnable that tells the detail activity's adapter that its whole data set changed; the adapter
 * is fetched when the task runs, not when it is built.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

public final class FrequencyChannelRefreshTask
  implements Runnable
{
  public final FrequencyChannelDetailActivity activity;
  
  public FrequencyChannelRefreshTask(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    activity = paramFrequencyChannelDetailActivity;
  }
  
  @Override
  public final void run()
  {
    FrequencyChannelDetailActivity.adapterOf(activity).notifyDataSetChanged();
  }
}
