package app.frequency;

import app.analytics.SectionTracker;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;

/**
 * Static setter that writes the section tracker straight into the activity, with no checks.
 */
public final class FrequencyChannelGridInjector
{
  public static void injectPresenterFactory(FrequencyChannelGridActivity paramFrequencyChannelGridActivity, SectionTracker paramSectionTracker)
  {
    paramFrequencyChannelGridActivity.presenterFactory = paramSectionTracker;
  }
}
