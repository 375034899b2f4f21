package app.channel;

import app.frequency.model.FrequencyConfig;
import app.settings.model.FrequencySettings;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BestOfWebConfigFetcher extends Lambda<ObservableFuture<FrequencyConfig>> implements Function1<Settings, ObservableFuture<FrequencyConfig>> {
  public final ChannelRepository service;

  /**
   * Yields a failed ObservableFuture instead of throwing when the Best of Web section is missing, it names no
   * config, or the fetch returns null.
   */
  @Override
  public final ObservableFuture<FrequencyConfig> invoke(Settings it) {
    final FrequencySettings bow = it.getBestOfWeb();
    final String config = (bow != null ? bow.getConfig() : null);
    if (config != null) {
      final ObservableFuture<FrequencyConfig> future = service.createRequest(FrequencyConfig.class, service.getFrequencyService().getConfig(config), null, null);
      if (future != null) {
        return future;
      }
    }

    return ObservableFuture.Companion.failed(new IllegalStateException("No best of web config specified"));
  }

  public BestOfWebConfigFetcher(ChannelRepository frequencyRepository) {
    super(1);
    this.service = frequencyRepository;
  }
}
