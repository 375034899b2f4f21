package app.listing.manager;

import app.guide.model.Station;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ListingErrorHandler extends Lambda implements Function1 {

  public final ListingScheduler manager;

  @Override
  public Object invoke(Object v) {
    this.onLoadError((Throwable) v);
    return Unit.INSTANCE;
  }

  /**
   * Only the scheduler is kept. A failed fetch clears the listing as a station missing from the
   * loaded index does, which schedules the one-minute refresh.
   */
  public ListingErrorHandler(ListingScheduler manager, Station criteria, String date, int slot) {
    super(1);
    this.manager = manager;
  }

  public final void onLoadError(Throwable error) {
    ListingScheduler.setCurrentListing(this.manager, null);
  }
}
