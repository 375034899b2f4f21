/*
 * Zero-argument Kotlin function that builds a new BlurImageLoadCallback for the captured view each
 * time it is invoked, so repeated calls never share one target.
 */
package app.view.component.blur;

import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlurCallbackFactory extends Lambda<BlurImageLoadCallback> implements Function0<BlurImageLoadCallback> {

    public final ExtremeBlurredImageView view;

    @Override
    public final BlurImageLoadCallback invoke() {
        return new BlurImageLoadCallback(view);
    }

    public BlurCallbackFactory(ExtremeBlurredImageView view) {
        super(0);
        this.view = view;
    }
}
