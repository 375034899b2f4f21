package app.listing.manager;

import i.f.a.a_2;
import i.f.b.j_2;
import i.f.b.s;
import i.i.e_2;
import i.x;

/**
 * Behaves like UpdateListingRef but is posted when the listing has an end time, so the refresh
 * runs at that end.
 */
public final class RefreshListingRef extends j_2 implements a_2 {

  @Override
  public Object invoke() {
    this.runUpdate();
    return x.a;
  }

  public final void runUpdate() {
    ListingScheduler.updateCurrentListing((ListingScheduler) this.receiver);
  }

  public RefreshListingRef(ListingScheduler scheduler) {
    super(0, scheduler);
  }

  @Override
  public final String getName() {
    return "updateCurrentListing";
  }

  @Override
  public final e_2 getOwner() {
    return s.a(ListingScheduler.class);
  }

  @Override
  public final String getSignature() {
    return "updateCurrentListing()V";
  }

}
