/*
 * Clears the repository's local entitlement store on whatever thread runs it. It then completes
 * the given future with Unit, or fails it with the thrown error.
 */
package app.purchase;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

public final class PurchaseRefreshTask implements Runnable {
   public final ConcreteMutableObservableFuture future;
   public final PurchaseRepository repository;

   @Override
   public final void run() {
      try {
         ConcreteMutableObservableFuture future = this.future;
         // Uses the same repository lock as the cache updater, so clearing cannot interleave with
         // a replace.
         synchronized (repository) {
            PurchaseRepository.getLocalStore(repository).clear();
         }
         // The result is delivered only after the clear finishes and the lock is released.
         future.onResult(Unit.INSTANCE);
      } catch (Throwable e) {
         // Any throwable, including one from onResult itself, is routed to onError.
         this.future.onError(e);
      }
   }

   public PurchaseRefreshTask(ConcreteMutableObservableFuture future, PurchaseRepository repository) {
      this.future = future;
      this.repository = repository;
   }
}
