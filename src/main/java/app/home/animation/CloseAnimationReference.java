/*
 * Wraps HomeMenuFragment.createCloseAnimation as a one-argument Kotlin function, so the menu view
 * can build a fade-out Animator for each of its TextViews. The fragment passed to the constructor
 * is the bound receiver. invoke casts it back and calls the static accessor, and the other
 * overrides describe that target for Kotlin reflection.
 */
package app.home.animation;

import android.animation.Animator;
import android.widget.TextView;

import kotlin.jvm.internal.Reflection;

public final class CloseAnimationReference extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
   public CloseAnimationReference(HomeMenuFragment fragment) {
      super(1, fragment);
   }

   @Override
   public final String getName() {
      return "createCloseAnimation";
   }

   @Override
   public final kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(HomeMenuFragment.class);
   }

   @Override
   public final String getSignature() {
      return "createCloseAnimation(Landroid/widget/TextView;)Landroid/animation/Animator;";
   }

   @Override
   public final Object invoke(Object label) {
      return HomeMenuFragment.access$createCloseAnimation((HomeMenuFragment) receiver, (TextView) label);
   }
}
