package app.channel;

import app.frequency.model.FrequencyConfig;
import app.settings.model.FrequencySettings;
import app.settings.model.Settings2;

import app.observable.w;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BestOfWebConfigFetcher extends Lambda<w<FrequencyConfig>> implements Function1<Settings2, w<FrequencyConfig>> {
  public final FrequencyRepository service;

  /**
   * Yields a failed w instead of throwing when the Best of Web section is missing, it names no
   * config, or the fetch returns null.
   */
  @Override
  public final w<FrequencyConfig> invoke(Settings2 it) {
    final FrequencySettings bow = it.getBestOfWeb();
    final String config = (bow != null ? bow.getConfig() : null);
    if (config != null) {
      final w<FrequencyConfig> future = service.fetch(FrequencyConfig.class, FrequencyRepository.getFrequencyService(service).getConfig(config), null, null);
      if (future != null) {
        return future;
      }
    }

    return w.a.failed(new IllegalStateException("No best of web config specified"));
  }

  public BestOfWebConfigFetcher(FrequencyRepository frequencyRepository) {
    super(1);
    this.service = frequencyRepository;
  }
}
