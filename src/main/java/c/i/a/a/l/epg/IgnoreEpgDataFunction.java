/*
 * Success callback for the background fetch in getEpgFor. The constructor keeps none of its
 * arguments, and ignoreEpgData does nothing with the fetched index.
 */
package c.i.a.a.l.epg;

import app.epg.cache.EntryIndex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreEpgDataFunction extends Lambda<Unit> implements Function1<EntryIndex, Unit> {
  @Override
  public Unit invoke(EntryIndex it) {
    ignoreEpgData(it);
    return Unit.INSTANCE;
  }

  public IgnoreEpgDataFunction(EpgRepository epgRepository, String projectId, int accessToken) {
    super(1);
  }

  public final void ignoreEpgData(EntryIndex it) {
  }
}
