/*
 * Stores a new FrequencySession, as a callback that returns Unit. The session is written both to
 * the auth store and to the repository's own field.
 */
package app.channel;

import app.frequency.model.FrequencySession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveSessionFunction extends Lambda<Unit> implements Function1<FrequencySession, Unit> {
  public final ChannelRepository service;

  public final void saveSession(FrequencySession it) {
    // The auth store save runs first and outside the lock. Only the in-memory assignment is
    // synchronized on the repository.
    ChannelRepository.getAuthStore(service).saveSession(it);

    synchronized (service) {
      ChannelRepository.setSession(service, it);
    }
  }

  @Override
  public Unit invoke(FrequencySession it) {
    saveSession(it);
    return Unit.INSTANCE;
  }

  public SaveSessionFunction(ChannelRepository frequencyRepository) {
    super(1);
    this.service = frequencyRepository;
  }
}
