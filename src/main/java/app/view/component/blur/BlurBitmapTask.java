/*
 * Blurs a bitmap to the view's current size and reports the outcome to an observable future. On
 * success the future gets the blurred result; on failure it gets the caught Throwable.
 */
package app.view.component.blur;

import android.graphics.Bitmap;

import app.rating2.blur.BlurProcessor;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

public final class BlurBitmapTask implements Runnable {

    public final ConcreteMutableObservableFuture future;
    public final ExtremeBlurredImageView view;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        // Width and height are read when run executes, not when the task is built, so a view that
        // has not been laid out yet passes a size of zero.
        try {
            // Kotlin default-argument call on the shared blur processor
            future.onResult(BlurProcessor.blur$default(BlurProcessor.Companion.getProcessor(view.getContext()), bitmap, view.getWidth(), view.getHeight(), 0, 8, null));
        } catch (Throwable e){
            // Both outcomes go through the same onResult, so the future receives either a result
            // or a Throwable, and blur errors are not rethrown to whatever runs the task.
            future.onResult(e);
        }
    }

    public BlurBitmapTask(ConcreteMutableObservableFuture future, ExtremeBlurredImageView view, Bitmap bitmap) {
        this.future = future;
        this.view = view;
        this.bitmap = bitmap;
    }
}
