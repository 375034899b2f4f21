/*
 * Second step of the Best of Web recommendations chain. BestOfWebRecommendationsFetcher flatMaps
 * the access-token future into invoke. invoke does not use the session value itself. It requests
 * external recommendations for the parent's user id and sends that request through the parent's
 * repository as a cached fetch named "recommendations", with HttpsUrlNormalizer applied.
 */
package app.channel;

import app.playback.thumbs.CachedRepository;
import app.frequency.model.FrequencySession;
import app.frequency.model.FrequencyVideoFeed;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import com.ralrevex.horizongo.core.webservice.frequency.FrequencyService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecommendationsFetcher extends Lambda<ObservableFuture<FrequencyVideoFeed>> implements Function1<FrequencySession, ObservableFuture<FrequencyVideoFeed>> {
  public final BestOfWebRecommendationsFetcher parent;
  public final Settings config;

  @Override
  public final ObservableFuture<FrequencyVideoFeed> invoke(FrequencySession it) {
    CachedRepository repository = parent.service;
    FrequencyService frequencyService = parent.service.getFrequencyService();
    // Falls back to a fixed search parameter when none is configured
    String searchParam = config.getBestOfWeb().getExternalSearchParam();
    return repository.fetchCachedByRequest(
        "recommendations", FrequencyVideoFeed.class,
        frequencyService.getExternalRecommendations(searchParam == null ? "ACME" : searchParam, parent.userId),
        HttpsUrlNormalizer.INSTANCE);
  }

  public RecommendationsFetcher(BestOfWebRecommendationsFetcher parent, Settings config) {
    super(1);
    this.parent = parent;
    this.config = config;
  }
}
