/*
 * Logs the throwable it is called with and does nothing more. The ProgramDetailViewModel given to
 * the constructor is not stored.
 */
package app.channels.view;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgErrorLogger extends Lambda implements Function1 {
  public final void logError(Throwable error) {
    LogFacade.error(error);
  }

  @Override
  public Object invoke(Object obj) {
    logError((Throwable) obj);
    return Unit.INSTANCE;
  }

  public EpgErrorLogger(ProgramDetailViewModel presenter) {
    super(1);
  }
}
