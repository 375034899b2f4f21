/*
 * Static setters that write a channel repository, a frequency session and a settings cache into
 * the matching FrequencyVideoActivity fields. Each touches one field only, so call order does not
 * matter, and arguments are stored without checks, null included.
 */
package app.frequency;

import app.jalreto.SettingsCache;
import app.auth.frequency.FrequencySession;
import app.channel.ChannelRepository;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

public final class FrequencyVideoInjector
{
  public static void injectChannelRepository(FrequencyVideoActivity paramFrequencyVideoActivity, ChannelRepository paramChannelRepository)
  {
    paramFrequencyVideoActivity.channelRepository = paramChannelRepository;
  }
  
  public static void injectFrequencySession(FrequencyVideoActivity paramFrequencyVideoActivity, FrequencySession paramFrequencySession)
  {
    paramFrequencyVideoActivity.frequencySession = paramFrequencySession;
  }
  
  public static void injectSettingsCache(FrequencyVideoActivity paramFrequencyVideoActivity, SettingsCache paramSettingsCache)
  {
    paramFrequencyVideoActivity.settingsCache = paramSettingsCache;
  }
}
