package app.listing.manager;

import i.f.a.a_2;

/**
 * Lets a no-argument callable be posted to a Handler; its return value is discarded.
 */
public final class ListingRunnable implements Runnable {
  public final a_2 action;

  public ListingRunnable(a_2 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    this.action.invoke();
  }
  
}
