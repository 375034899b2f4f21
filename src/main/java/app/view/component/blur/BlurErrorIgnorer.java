/*
 * One-argument Kotlin function that accepts a Throwable, discards it and returns Unit; the view
 * passed to the constructor is not kept.
 */
package app.view.component.blur;

import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlurErrorIgnorer extends Lambda implements Function1 {
    public final void ignore(Throwable t)
    {}

    @Override
    public Object invoke(Object p1) {
        // Because of this cast, an argument that is not a Throwable fails with ClassCastException
        // instead of being ignored.
        ignore((Throwable) p1);
        return Unit.INSTANCE;
    }

    public BlurErrorIgnorer(ExtremeBlurredImageView view) {
        super(1);
    }
}
