/*
 * Wraps a mutable future's onResult(Throwable) as a one-argument Kotlin function, so a failure
 * callback can deliver an error straight into that future.
 */
package app.content.mapping;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorDeliveryReference extends FunctionReference implements Function1 {
   public ErrorDeliveryReference(ConcreteMutableObservableFuture future) {
      super(1, future);
   }

   public final void deliverError(Throwable error) {
      ((ConcreteMutableObservableFuture) super.receiver).onResult(error);
   }

   /**
    * Name, owner and JVM signature describe the referenced member for Kotlin reflection; the
    * signature is that of a void method taking a Throwable.
    */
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
      return "onResult(Ljava/lang/Throwable;)V";
   }

   @Override
   public Object invoke(Object o) {
      this.deliverError((Throwable) o);
      return Unit.INSTANCE;
   }
}
