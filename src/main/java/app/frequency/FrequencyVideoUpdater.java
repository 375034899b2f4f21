package app.frequency;

import app.frequency.model.FrequencyVideo;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

/**
 * Loads the video given at construction into the player view and starts it.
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
    // The binding is read when the task runs, not when it is built.
    FrequencyVideoActivity.getBinding(activity).playerView.setOption(video.getVideoId(), true);
  }
}
