/*
 * Error callback for the background fetch in getEpgFor. It keeps no reference to the repository it
 * is given and ignores the Throwable.
 */
package c.i.a.a.l.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorFunction extends Lambda<Unit> implements Function1<Throwable, Unit> {
  @Override
  public Unit invoke(Throwable it) {
    ignoreError(it);
    return Unit.INSTANCE;
  }

  public IgnoreErrorFunction(EpgRepository epgRepository) {
    super(1);
  }

  public final void ignoreError(Throwable it) {
  }
}
