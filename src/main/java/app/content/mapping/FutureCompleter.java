/*
 * Success handler that completes a shared mutable future with the next episode taken from a
 * MediaNextEpisodeInfo.
 */
package app.content.mapping;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.image.MediaNextEpisodeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FutureCompleter extends Lambda implements Function1 {
   public final ConcreteMutableObservableFuture future;

   public FutureCompleter(ConcreteMutableObservableFuture future) {
      super(1);
      this.future = future;
   }

   public final void completeWith(MediaNextEpisodeInfo info) {
      // Only getNextEpisode is forwarded; the rest of the info does not reach the future.
      this.future.onResult(info.getNextEpisode());
   }

   @Override
   public Object invoke(Object o) {
      this.completeWith((MediaNextEpisodeInfo) o);
      return Unit.INSTANCE;
   }
}
