/*
 * Bound Kotlin function reference for onEpisodeFocus on a DetailActivity. invoke casts its
 * argument to String, passes it with the captured activity to DetailActivity.forwardSeason, and
 * returns Unit. getName, getOwner and getSignature supply the reflection metadata.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class EpisodeFocusRef extends FunctionReference implements Function1 {
   @Override
   public Object invoke(Object seasonId) {
      // A non-String argument throws ClassCastException here.
      this.callEpisodeFocus(((String) seasonId));
      return Unit.INSTANCE;
   }

   public final void callEpisodeFocus(String seasonId) {
      DetailActivity.forwardSeason((DetailActivity)this.receiver, seasonId);
   }

   public EpisodeFocusRef(DetailActivity detailActivity) {
      super(1, detailActivity);
   }

   @Override
   public final String getName() {
      return "onEpisodeFocus";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(DetailActivity.class);
   }

   @Override
   public final String getSignature() {
      return "onEpisodeFocus(Ljava/lang/String;)V";
   }
}
