/*
 * Supplies a ListingStore that ApplicationModule.listingStore builds from two ListingCallback
 * values, each taken from its own Provider. On every get() the first provider is resolved, then
 * the second, and both are passed in that argument order. No store is cached. If the module
 * returns null, provideListingStore throws NullPointerException.
 */
package app.di;

import app.listing.manager.ListingCallback;
import app.listing.manager.ListingStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DualSourceFactory implements Factory<ListingStore> {
  private final ApplicationModule module;
  private final Provider<ListingCallback> callbackProvider;
  /**
   * Source of the second callback argument; exchanging the two providers would exchange the
   * arguments the module receives.
   */
  private final Provider<ListingCallback> callbackProvider2;

  public DualSourceFactory(
      ApplicationModule module,
      Provider<ListingCallback> callbackProvider,
      Provider<ListingCallback> callbackProvider2) {
    this.module = module;
    this.callbackProvider = callbackProvider;
    this.callbackProvider2 = callbackProvider2;
  }

  @Override
  public ListingStore get() {
    return provideListingStore(module, callbackProvider.get(), callbackProvider2.get());
  }

  public static ListingStore provideListingStore(
      ApplicationModule module, ListingCallback callback, ListingCallback callback2) {
    return Preconditions.checkNotNull(
        module.listingStore(callback, callback2),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
