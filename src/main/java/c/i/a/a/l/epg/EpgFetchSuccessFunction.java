/*
 * Success handler for a program lookup that missed the cache. It takes the channel's EpgChannel
 * from the fetched EntryIndex and sets the repository's start calendar to the current time. It
 * then completes the future with the Listing built for that moment. If the index has no entry for
 * the channel, buildEpgData yields a placeholder Listing.
 */
package c.i.a.a.l.epg;

import app.epg.cache.EntryIndex;
import app.epg.cache.EpgChannel;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgFetchSuccessFunction extends Lambda<Unit> implements Function1<EntryIndex, Unit> {
  public final EpgRepository repository;
  public final String channelId;
  public final ConcreteMutableObservableFuture future;

  public final void publishEpg(EntryIndex it) {
    EpgChannel epg = it.getEntry(this.channelId);
    // startCalendar is the same Calendar object that getProgram and the ScheduleShifter hold, so
    // this write moves their reference time too.
    EpgRepository.getStartCalendar(this.repository).setTimeInMillis(EpgRepository.getTimeProvider(this.repository).nowMillis());
    ConcreteMutableObservableFuture concreteMutableObservableFuture = this.future;
    EpgRepository epgRepository = this.repository;
    concreteMutableObservableFuture.onResult(EpgRepository.buildEpgDataFor(epgRepository, EpgRepository.getStartCalendar(epgRepository).getTimeInMillis(), this.channelId, epg));
  }

  @Override
  public Unit invoke(EntryIndex it) {
    publishEpg(it);
    return Unit.INSTANCE;
  }

  public EpgFetchSuccessFunction(EpgRepository epgRepository, String channelId, ConcreteMutableObservableFuture concreteMutableObservableFuture) {
    super(1);
    this.repository = epgRepository;
    this.channelId = channelId;
    this.future = concreteMutableObservableFuture;
  }
}
