/*
 * Bound Kotlin function reference for openTrailer on a DetailActivity. invoke casts its argument
 * to MediaItem, forwards it with the captured activity to DetailActivity.forwardVod, and returns
 * Unit. The other overrides supply reflection metadata.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import app.image.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OpenTrailerRef extends FunctionReference implements Function1 {
   @Override
   public Object invoke(Object mediaItem) {
      // Any argument that is not a MediaItem throws ClassCastException before forwardVod is
      // reached.
      this.callOpenTrailer(((MediaItem) mediaItem));
      return Unit.INSTANCE;
   }

   public final void callOpenTrailer(MediaItem mediaItem) {
      DetailActivity.forwardVod((DetailActivity)this.receiver, mediaItem);
   }

   public OpenTrailerRef(DetailActivity detailActivity) {
      super(1, detailActivity);
   }

   @Override
   public final String getName() {
      return "openTrailer";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(DetailActivity.class);
   }

   @Override
   public final String getSignature() {
      return "openTrailer(Lcom/ralrevex/horizongo/core/model/mediaitem/MediaItem;)V";
   }
}
