/*
 * Stores a fetched FrequencyConfig on the repository, as a callback that returns Unit. The write
 * holds the repository's monitor. It therefore runs one at a time with other code that locks the
 * same object, such as SaveSessionFunction.
 */
package app.channel;

import app.frequency.model.FrequencyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveConfigFunction extends Lambda<Unit> implements Function1<FrequencyConfig, Unit> {
  public final ChannelRepository service;

  public final void saveConfig(FrequencyConfig config) {
    synchronized (service) {
      ChannelRepository.setConfig(service, config);
    }
  }

  @Override
  public Unit invoke(FrequencyConfig config) {
    saveConfig(config);
    return Unit.INSTANCE;
  }

  public SaveConfigFunction(ChannelRepository frequencyRepository) {
    super(1);
    this.service = frequencyRepository;
  }
}
