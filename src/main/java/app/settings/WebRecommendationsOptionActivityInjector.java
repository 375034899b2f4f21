/*
 * Stores the channel repository in the web-recommendations activity's repository field through the
 * static injectPresenter. injectMembers always throws UnsupportedOperationException, so the field
 * must be set through the static method.
 */
package app.settings;

import app.channel.ChannelRepository;

import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

public final class WebRecommendationsOptionActivityInjector implements dagger.MembersInjector<WebRecommendationsOptionActivity> {
  public static void injectPresenter(WebRecommendationsOptionActivity instance,
      ChannelRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(WebRecommendationsOptionActivity instance) {
    throw new UnsupportedOperationException("The WebRecommendationsOptionActivityInjector cannot be used for actual injection.");
  }
}
