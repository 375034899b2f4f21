/*
 * Rebuilds the local entitlement store from a user's purchase entitlements. It holds one entry per
 * rental and one per provider-identified media item, each with the rental's end time. The whole
 * store is replaced while the repository is locked, so it never holds a partial mix of old and new
 * entries.
 */
package app.purchase;

import app.entitlement.store.PurchaseEntitlement;
import app.entitlement.store.UserPurchaseEntitlements;
import app.entitlement.store.UserRentalEntitlement;
import app.image.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class PurchaseCacheUpdater extends Lambda implements Function1 {
   public final PurchaseRepository repository;

   public final void updatePurchases(UserPurchaseEntitlements purchases) {
      // Shares the repository lock with the refresh task that clears the store, so a replace and a
      // clear run one after the other.
      synchronized (repository) {
         ArrayList<PurchaseEntitlement> entitlements = new ArrayList<>();
         for (UserRentalEntitlement rental : purchases.getRentals()) {
            // Rentals without an end time contribute nothing, not even their media items.
            if (rental.getEntitlementEnd() != null) {
               // The end time is stored as epoch milliseconds via getTime().
               entitlements.add(new PurchaseEntitlement(rental.getId(), rental.getEntitlementEnd().getTime()));
               Iterable<MediaItem> mediaItems = rental.getMediaItems();
               if (mediaItems != null) {
                  for (MediaItem mediaItem : mediaItems) {
                     String providerId = mediaItem.getProviderId();
                     PurchaseEntitlement entitlement;
                     // Media items without a provider id are skipped; a rental with two media
                     // items, one lacking a provider id, yields two entries.
                     if (providerId != null) {
                        entitlement = new PurchaseEntitlement(providerId, rental.getEntitlementEnd().getTime());
                     } else {
                        entitlement = null;
                     }
                     if (entitlement != null) {
                        entitlements.add(entitlement);
                     }
                  }
               }
            }
         }
         // Replacing with an empty list happens when no rental has an end time, which leaves the
         // store without entries.
         PurchaseRepository.getLocalStore(repository).replaceAll(entitlements);
      }
   }

   @Override
   public Object invoke(Object purchases) {
      updatePurchases((UserPurchaseEntitlements) purchases);
      return Unit.INSTANCE;
   }

   public PurchaseCacheUpdater(PurchaseRepository repository) {
      super(1);
      this.repository = repository;
   }
}
