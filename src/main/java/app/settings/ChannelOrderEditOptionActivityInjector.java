/*
 * Sets the channel-order settings activity's two dependencies by direct field assignment:
 * injectRouter stores the error-events object in settingsManager, and injectPresenter stores the
 * channel repository. injectMembers always throws UnsupportedOperationException, so only the
 * static methods fill the fields.
 */
package app.settings;

import app.channels.ChannelRepository;
import app.analytics.events.ErrorEvents;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;

public final class ChannelOrderEditOptionActivityInjector implements dagger.MembersInjector<ChannelOrderEditOptionActivity> {
  public static void injectRouter(ChannelOrderEditOptionActivity instance,
      ErrorEvents settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPresenter(ChannelOrderEditOptionActivity instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  @Override
  public void injectMembers(ChannelOrderEditOptionActivity instance) {
    throw new UnsupportedOperationException("The ChannelOrderEditOptionActivityInjector cannot be used for actual injection.");
  }
}
