/*
 * Function reference that the EpgRepository constructor hands to ScheduleShifter. invoke casts its
 * argument to Calendar and calls getEpgFor on the bound repository, so it returns the cached
 * EntryIndex or null on a miss. getName, getOwner and getSignature only describe the reference for
 * Kotlin reflection.
 */
package c.i.a.a.l.epg;

import app.epg.cache.EntryIndex;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.Calendar;

public final class GetOrFetchEpgFunction extends FunctionReference implements Function1 {

  @Override
  public Object invoke(Object it) {
    return EpgRepository.getEpgForCalendar((EpgRepository) this.receiver, ((Calendar) it));
  }

  public GetOrFetchEpgFunction(EpgRepository epgRepository) {
    super(1, epgRepository);
  }

  @Override
  public final String getName() {
    return "getOrFetchEpg";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(EpgRepository.class);
  }

  @Override
  public final String getSignature() {
    return "getOrFetchEpg(Ljava/util/Calendar;)Lcom/ralrevex/horizongo/core/model/epg/EPGData;";
  }
}
