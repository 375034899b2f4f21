package app.settings;

import app.channels.ChannelRepository;
import app.lifecycle.Registry;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;

public final class ChannelOrderEditOptionActivityInjector implements dagger.MembersInjector<ChannelOrderEditOptionActivity> {
  /**
   * Each method assigns one field. injectRouter sets settingsManager, and injectPresenter sets
   * channelRepository.
   */
  public static void injectRouter(ChannelOrderEditOptionActivity instance,
      Registry settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPresenter(ChannelOrderEditOptionActivity instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}
