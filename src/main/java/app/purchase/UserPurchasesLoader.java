/*
 * Picks how purchases are obtained from the loaded settings. For version 3 it routes the request
 * through the repository's shared broadcaster; any other version gets an already-completed future
 * holding the repository's fixed empty entitlements.
 */
package app.purchase;

import app.entitlement.store.UserPurchaseEntitlements;
import app.observable.ObservableFuture;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserPurchasesLoader extends Lambda<ObservableFuture<UserPurchaseEntitlements>>
        implements Function1<Settings, ObservableFuture<UserPurchaseEntitlements>> {
   public final PurchaseRepository repository;

   @Override
   public final ObservableFuture<UserPurchaseEntitlements> invoke(Settings settings) {
      ObservableFuture result;
      // fetchShared receives a fetcher that builds the request, rather than a started request.
      if (settings.getOespVersion() == 3) {
         result = PurchaseRepository.getPurchasesFuture(repository).fetchShared(new UserPurchasesFetcher(this));
      } else {
         UserPurchaseEntitlements purchases = PurchaseRepository.getPurchases(repository);
         // No request is made on this path, and the local entitlement store is left unchanged.
         result = ObservableFuture.Companion.just(purchases);
      }

      return result;
   }

   public UserPurchasesLoader(PurchaseRepository repository) {
      super(1);
      this.repository = repository;
   }
}
