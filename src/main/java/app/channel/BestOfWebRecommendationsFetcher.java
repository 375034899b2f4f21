/*
 * Fetches Best of Web recommendations for one user. When the section is missing or disabled, it
 * returns an already completed future holding an empty FrequencyVideoFeed. Otherwise it waits for
 * the repository's access token and flatMaps the session into RecommendationsFetcher, which makes
 * the cached request.
 */
package app.channel;

import app.frequency.model.FrequencyVideoFeed;
import app.settings.model.FrequencySettings;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BestOfWebRecommendationsFetcher extends Lambda<ObservableFuture<FrequencyVideoFeed>> implements Function1<Settings, ObservableFuture<FrequencyVideoFeed>> {
  public final ChannelRepository service;
  /**
   * Passed on through the parent reference as the user for the external recommendations call.
   */
  public final String userId;

  @Override
  public final ObservableFuture<FrequencyVideoFeed> invoke(Settings frequencyConfig) {
    FrequencySettings bow = frequencyConfig.getBestOfWeb();
    if (bow == null || !bow.getEnabled()) {
      return ObservableFuture.Companion.of(new FrequencyVideoFeed(CollectionsKt.emptyList()));
    } else {
      return this.service.getAccessToken().flatMap(new RecommendationsFetcher(this, frequencyConfig));
    }
  }

  public BestOfWebRecommendationsFetcher(ChannelRepository frequencyRepository, String userId) {
    super(1);
    this.service = frequencyRepository;
    this.userId = userId;
  }
}
