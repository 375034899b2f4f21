/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be posted to an Android Handler. The
 * function's return value is discarded.
 */
package app.listing.manager;

import kotlin.jvm.functions.Function0;

public final class ListingRunnable implements Runnable {
  public final Function0 action;

  public ListingRunnable(Function0 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    this.action.invoke();
  }
  
}
