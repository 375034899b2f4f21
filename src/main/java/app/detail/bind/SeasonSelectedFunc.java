/*
 * Bound Kotlin function reference for onSeasonSelected on a DetailActivity. invoke unboxes its
 * Integer argument, passes the index with the captured activity to
 * DetailActivity.forwardSeasonIndex, and returns Unit. It reports the same name and signature as
 * SeasonSelectedRef.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SeasonSelectedFunc extends FunctionReference implements Function1 {
   @Override
   public Object invoke(Object value) {
      // A null argument throws NullPointerException when unboxed to int; a non-Integer throws
      // ClassCastException.
      this.callSeasonSelected(((Integer) value));
      return Unit.INSTANCE;
   }

   public final void callSeasonSelected(int index) {
      DetailActivity.forwardSeasonIndex((DetailActivity)this.receiver, index);
   }

   public SeasonSelectedFunc(DetailActivity detailActivity) {
      super(1, detailActivity);
   }

   @Override
   public final String getName() {
      return "onSeasonSelected";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(DetailActivity.class);
   }

   @Override
   public final String getSignature() {
      return "onSeasonSelected(I)V";
   }
}
