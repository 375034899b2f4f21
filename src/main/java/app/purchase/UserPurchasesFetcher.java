/*
 * Issues the network request for the user's purchases when invoked. It reaches the repository
 * through its parent loader and passes the service call to createRequest, with the response parsed
 * as UserPurchaseEntitlements.
 */
package app.purchase;

import app.entitlement.store.UserPurchaseEntitlements;
import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserPurchasesFetcher extends Lambda<ObservableFuture<UserPurchaseEntitlements>>
        implements Function0<ObservableFuture<UserPurchaseEntitlements>> {
   public final UserPurchasesLoader parent;

   @Override
   public final ObservableFuture<UserPurchaseEntitlements> invoke() {
      PurchaseRepository repository = this.parent.repository;
      // The two trailing arguments are passed as null.
      return repository.createRequest(UserPurchaseEntitlements.class,
              PurchaseRepository.getPurchaseService(repository).getUserPurchases(), null, null);
   }

   public UserPurchasesFetcher(UserPurchasesLoader parent) {
      super(0);
      this.parent = parent;
   }
}
