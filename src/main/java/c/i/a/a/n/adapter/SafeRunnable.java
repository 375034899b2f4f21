/*
 * Runnable that invokes a Kotlin function and logs any Throwable, Errors included, without
 * rethrowing, so a failing posted task does not escape run.
 */
package c.i.a.a.n.adapter;

import app.log.LogFacade;

import kotlin.jvm.functions.Function0;

public final class SafeRunnable implements Runnable {

  public final Function0 action;

  @Override
  public final void run() {
    try {
      this.action.invoke();
    } catch (Throwable e) {
      LogFacade.error(e);
    }

  }

  public SafeRunnable(final Function0 action) {
    this.action = action;
  }
}
