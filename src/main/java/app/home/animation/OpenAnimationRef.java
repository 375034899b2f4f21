package app.home.animation;

import android.animation.Animator;
import android.widget.TextView;

import i.f.a.b_2;
import i.f.b.j_2;
import i.f.b.s;
import i.i.e_2;

/**
 * Callable reference to HomeMenuFragment.createOpenAnimation, tied to the fragment given to the
 * constructor.
 */
public final class OpenAnimationRef extends j_2 implements b_2<TextView, Animator> {
    public OpenAnimationRef(HomeMenuFragment homeMenuFragment) {
        super(1, homeMenuFragment);
    }

    @Override
    public final String getName() {
        return "createOpenAnimation";
    }

    @Override
    public final e_2 getOwner() {
        return s.a(HomeMenuFragment.class);
    }

    @Override
    public final String getSignature() {
        // Keep this in step with createOpenAnimation: one TextView in, an Animator out.
        return "createOpenAnimation(Landroid/widget/TextView;)Landroid/animation/Animator;";
    }

    @Override
    public final Animator invoke(TextView textView) {
        return HomeMenuFragment.createOpenAnimation((HomeMenuFragment) this.receiver, textView);
    }
}
