/*
 * Zero-argument function object that builds a CustomProgressBar.PicassoTargetAdapter around the
 * progress bar given at construction.
 */
package app.shimmer;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarFactory extends Lambda<CustomProgressBar.PicassoTargetAdapter>
        implements Function0<CustomProgressBar.PicassoTargetAdapter> {
    public final CustomProgressBar progressBar;

    public ProgressBarFactory(CustomProgressBar c) {
        // Arity 0 matches Function0.
        super(0);
        this.progressBar = c;
    }

    @Override
    public final CustomProgressBar.PicassoTargetAdapter invoke() {
        // Each call returns a new adapter that wraps the same bar.
        return new CustomProgressBar.PicassoTargetAdapter(this.progressBar);
    }
}
