package app.listing.manager;

import app.guide.model.Station;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ListingErrorHandler extends Lambda implements Function1 {

  @Override
  public Object invoke(Object v) {
    this.onLoadError((Throwable) v);
    return Unit.INSTANCE;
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
