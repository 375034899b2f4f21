package app.frequency;

import app.frequency.model.FrequencyVideo;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

/**
 * Loads the video given at construction into the player view, using the activity's player
 * listener.
 */
public final class FrequencyVideoUpdater
  implements Runnable
{
  public final FrequencyVideoActivity activity;
  public final FrequencyVideo video;
  
  public FrequencyVideoUpdater(FrequencyVideoActivity paramFrequencyVideoActivity, FrequencyVideo paramFrequencyVideo)
  {
    activity = paramFrequencyVideoActivity;
    video = paramFrequencyVideo;
  }
  
  @Override
  public final void run()
  {
    // The binding and the listener are read when the task runs, not when it is built.
    FrequencyVideoActivity.getBinding(activity).playerView.loadVideo(video.getVideoId(), FrequencyVideoActivity.getPlayerListener(activity));
  }
}
