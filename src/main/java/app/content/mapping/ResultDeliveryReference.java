/*
 * Wraps a mutable future's onResult as a one-argument Kotlin function, so a success callback can
 * push a media item into that future.
 */
package app.content.mapping;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.image.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ResultDeliveryReference extends FunctionReference implements Function1 {
   public ResultDeliveryReference(ConcreteMutableObservableFuture future) {
      super(1, future);
   }

   public final void deliverResult(MediaItem item) {
      ((ConcreteMutableObservableFuture) super.receiver).onResult(item);
   }

   @Override
   public final String getName() {
      return "onResult";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ConcreteMutableObservableFuture.class);
   }

   @Override
   public final String getSignature() {
      // The descriptor names onResult taking Object, distinct from the Throwable form used by
      // ErrorDeliveryReference; together with the name and owner it identifies the referenced
      // member for Kotlin reflection.
      return "onResult(Ljava/lang/Object;)V";
   }

   @Override
   public Object invoke(Object o) {
      this.deliverResult((MediaItem) o);
      return Unit.INSTANCE;
   }
}
