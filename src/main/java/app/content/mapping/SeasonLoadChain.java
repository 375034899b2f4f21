/*
 * Error handler for the completed-bookmark path of MediaLoader.loadSeasonsFromBookmarks; it
 * replaces the error by loading the first season's first episode into the same future the caller
 * already holds.
 */
package app.content.mapping;

import app.observable.Markers;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.media.detail.SeriesMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SeasonLoadChain extends Lambda implements Function1 {
   public final ConcreteMutableObservableFuture future;
   public final MediaLoader repository;
   public final List seasons;

   public SeasonLoadChain(MediaLoader repository, List seasons, ConcreteMutableObservableFuture future) {
      super(1);
      this.repository = repository;
      this.seasons = seasons;
      this.future = future;
   }

   // on failure, falls back to the first episode of the first season
   public final void forwardOnError(Throwable error) {
      // Both outcomes go to the shared future, success through ResultDeliveryReference and failure
      // through ErrorDeliveryReference, so it still settles; seasons must hold at least one entry,
      // which the caller checked.
      this.repository.loadSeasonItems((SeriesMap) this.seasons.get(0)).onSuccess(new ResultDeliveryReference(this.future)).onError(new ErrorDeliveryReference(this.future)).observe(Markers.getFirst());
   }

   @Override
   public Object invoke(Object o) {
      this.forwardOnError((Throwable) o);
      return Unit.INSTANCE;
   }
}
