/*
 * Error handler for a program lookup that missed the cache. When the schedule fetch fails, it
 * scans the repository's cachedPrograms for the first Listing whose station id equals the
 * requested channel, and completes the future with it. If the list is null or no listing matches,
 * the future is left pending. The Throwable itself is not used.
 */
package c.i.a.a.l.epg;

import app.drm.status.Listing;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class EpgFetchFailureFunction extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final EpgRepository repository;
  public final String channelId;
  public final ConcreteMutableObservableFuture future;

  public final void publishCachedFallback(Throwable it) {
    Iterable programs = EpgRepository.getCachedPrograms(this.repository);
    if (programs != null) {
      Iterator iterator = programs.iterator();
      Object element;
      do {
        if (!iterator.hasNext()) {
          element = null;
          break;
        }
        element = iterator.next();
      } while (!Intrinsics.areEqual(((Listing) element).getStationId(), this.channelId));
      Listing cached = (Listing) element;
      if (cached != null) {
        this.future.onResult(cached);
      }
    }
  }

  @Override
  public Unit invoke(Throwable it) {
    publishCachedFallback(it);
    return Unit.INSTANCE;
  }

  public EpgFetchFailureFunction(EpgRepository epgRepository, String channelId, ConcreteMutableObservableFuture concreteMutableObservableFuture) {
    super(1);
    this.repository = epgRepository;
    this.channelId = channelId;
    this.future = concreteMutableObservableFuture;
  }
}
