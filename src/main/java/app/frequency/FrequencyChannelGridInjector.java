package app.frequency;

import app.content.mapping.MediaRepository;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

/**
 * Static setter that writes the media repository straight into the activity, with no checks.
 */
public final class FrequencyChannelGridInjector
{
  public static void injectMediaRepository(FrequencyChannelGridActivity paramFrequencyChannelGridActivity, MediaRepository paramMediaRepository)
  {
    paramFrequencyChannelGridActivity.mediaRepository = paramMediaRepository;
  }
}
