package app.listing.manager;

import app.guide.model.Station;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class ListingErrorHandler extends l_2 implements b_2 {

  @Override
  public Object invoke(Object v) {
    this.onLoadError((Throwable) v);
    return x.a;
  }

  /**
   * Arguments are not kept. A failed fetch changes no listing and schedules no further refresh.
   */
  public ListingErrorHandler(ListingScheduler manager, Station criteria, String date, int slot) {
    super(1);
  }

  // Load errors are ignored.
  public final void onLoadError(Throwable error) {
  }
}
