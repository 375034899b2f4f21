package app.home.animation;

import android.animation.Animator;
import android.widget.TextView;

import i.f.b.s;

/**
 * Function reference to HomeMenuFragment.createCloseAnimation. animateCollapse applies it to each
 * menu text view.
 */
public final class CloseAnimationReference extends i.f.b.j_2 implements i.f.a.b_2<TextView, Animator> {
   public CloseAnimationReference(HomeMenuFragment fragment) {
      super(1, fragment);
   }

   @Override
   public final String getName() {
      return "createCloseAnimation";
   }

   @Override
   public final i.i.e_2 getOwner() {
      return s.a(HomeMenuFragment.class);
   }

   @Override
   public final String getSignature() {
      // The descriptor must match createCloseAnimation's actual parameter and return types.
      return "createCloseAnimation(Landroid/widget/TextView;)Landroid/animation/Animator;";
   }

   @Override
   public final Animator invoke(TextView label) {
      // receiver is the fragment passed to the constructor.
      return HomeMenuFragment.access$createCloseAnimation((HomeMenuFragment) receiver, label);
   }
}
