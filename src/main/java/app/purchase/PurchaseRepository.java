/*
 * Provides purchase entitlements and keeps a local entitlement store. Loading first waits for
 * settings. Depending on the version, it then either shares one network request through a
 * broadcaster whose results are written into the local store, or returns a fixed empty entitlement
 * set. Refreshing clears the local store on a new thread. The static getters give the helper
 * lambdas access to the repository's fields.
 */
package app.purchase;

import app.jalreto.SettingsCache;
import app.entitlement.store.EntitlementDao;
import app.entitlement.store.UserPurchaseEntitlements;
import app.observable.ObservableFuture;
import app.observable.ResultBroadcaster;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.PurchaseService;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class PurchaseRepository extends CachedRepository {
   public final PurchaseService purchaseService;
   public final EntitlementDao localStore;
   public final SettingsCache settingsCache;
   /**
    * Every result it delivers is passed to PurchaseCacheUpdater, which replaces the local store's
    * contents.
    */
   public final ResultBroadcaster<UserPurchaseEntitlements> purchasesFuture =
           new ResultBroadcaster<>(new PurchaseCacheUpdater(this));
   /**
    * Set once in the constructor to empty rental and purchase lists and never changed, so the
    * non-network path always returns no entitlements.
    */
   public final UserPurchaseEntitlements purchases;

   public static final ResultBroadcaster getPurchasesFuture(PurchaseRepository repository) {
      return repository.purchasesFuture;
   }

   public static final UserPurchaseEntitlements getPurchases(PurchaseRepository repository) {
      return repository.purchases;
   }

   public static final EntitlementDao getLocalStore(PurchaseRepository repository) {
      return repository.localStore;
   }

   public static final PurchaseService getPurchaseService(PurchaseRepository repository) {
      return repository.purchaseService;
   }

   /**
    * The loader chosen here decides between a shared network fetch and the empty result, based on
    * the settings.
    */
   public final ObservableFuture<UserPurchaseEntitlements> loadPurchases() {
      return this.settingsCache.getSettings().flatMap(new UserPurchasesLoader(this));
   }

   public final ObservableFuture<Unit> refreshPurchases() {
      ConcreteMutableObservableFuture<Unit> future = new ConcreteMutableObservableFuture<>();
      // Each call starts a new unmanaged thread; the caller learns of completion or failure only
      // through the returned future.
      new Thread(new PurchaseRefreshTask(future, this)).start();
      return future;
   }

   public PurchaseRepository(PurchaseService purchaseService, EntitlementDao localStore, SettingsCache settingsCache,
                             Moshi moshi, PlaybackController playbackController) {
      super(moshi, playbackController);
      this.purchaseService = purchaseService;
      this.localStore = localStore;
      this.settingsCache = settingsCache;
      UserPurchaseEntitlements emptyPurchases = new UserPurchaseEntitlements(CollectionsKt.emptyList(), CollectionsKt.emptyList());
      this.purchases = emptyPurchases;
   }
}
