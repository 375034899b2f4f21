package app.listing.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

/**
 * Bound to one scheduler; invoking it runs updateCurrentListing. It is posted as the one-minute refresh
 * when a listing has no end time.
 */
public final class UpdateListingRef extends FunctionReference implements Function0 {

  @Override
  public Object invoke() {
    this.runUpdate();
    return Unit.INSTANCE;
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
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ListingScheduler.class);
  }

  @Override
  public final String getSignature() {
    return "updateCurrentListing()V";
  }

}
