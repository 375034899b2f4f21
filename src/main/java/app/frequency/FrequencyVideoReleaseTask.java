/*
 * Runnable that has the video activity's player sync its position; the player is looked up when
 * the task runs, not when it is built.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

public final class FrequencyVideoReleaseTask
  implements Runnable
{
  public final FrequencyVideoActivity activity;
  
  public FrequencyVideoReleaseTask(FrequencyVideoActivity paramFrequencyVideoActivity)
  {
    activity = paramFrequencyVideoActivity;
  }
  
  @Override
  public final void run()
  {
    FrequencyVideoActivity.getPlayer(activity).syncPosition();
  }
}
