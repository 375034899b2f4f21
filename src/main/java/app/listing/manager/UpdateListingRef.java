package app.listing.manager;

import i.f.a.a_2;
import i.f.b.j_2;
import i.f.b.s;
import i.i.e_2;
import i.x;

/**
 * Bound to one scheduler; invoking it runs refreshListing. It is posted as the one-minute refresh
 * when a listing has no end time.
 */
public final class UpdateListingRef extends j_2 implements a_2 {

  @Override
  public Object invoke() {
    this.runUpdate();
    return x.a;
  }

  public final void runUpdate() {
    ListingScheduler.updateCurrentListing((ListingScheduler) this.receiver);
  }

  public UpdateListingRef(ListingScheduler scheduler) {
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
