/*
 * Wraps HomeMenuFragment's createOpenAnimation as a one-argument Kotlin function bound to one
 * fragment. invoke casts its argument to TextView and passes it with the bound fragment to the
 * static access$createOpenAnimation, returning the Animator as Object. getName, getOwner and
 * getSignature supply the reflection details Kotlin reads for the reference.
 */
package app.home.animation;

import android.animation.Animator;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OpenAnimationRef extends FunctionReference implements Function1 {
    public OpenAnimationRef(HomeMenuFragment homeMenuFragment) {
        // Arity 1; the fragment becomes the receiver that invoke casts back to HomeMenuFragment.
        super(1, homeMenuFragment);
    }

    @Override
    public final String getName() {
        return "createOpenAnimation";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HomeMenuFragment.class);
    }

    @Override
    public final String getSignature() {
        return "createOpenAnimation(Landroid/widget/TextView;)Landroid/animation/Animator;";
    }

    @Override
    public final Object invoke(Object textView) {
        // A non-TextView argument fails here with ClassCastException.
        return HomeMenuFragment.access$createOpenAnimation((HomeMenuFragment) this.receiver, (TextView) textView);
    }
}
