/*
 * Callback with no arguments that the EpgRepository constructor registers with the playback
 * controller. Each call sets the repository's cachedPrograms to null, so EpgFetchFailureFunction
 * then has nothing to fall back on.
 */
package c.i.a.a.l.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ClearEpgCacheAction extends Lambda<Unit> implements Function0<Unit> {
  public final EpgRepository repository;

  @Override
  public Unit invoke() {
    clear();
    return Unit.INSTANCE;
  }

  public final void clear() {
    EpgRepository.setCachedProgramsOf(repository, (List) null);
  }

  public ClearEpgCacheAction(EpgRepository epgRepository) {
    super(0);
    this.repository = epgRepository;
  }
}
