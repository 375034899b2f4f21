/*
 * Runnable that encodes the rating URL into a QR bitmap off the main thread and completes the
 * future that RatingBitmapLoader returned, either with the bitmap or with the error.
 */
package app.rating;

import app.qr.QrBitmapEncoder;
import app.qr.QualityLevel;
import app.settings.model.Settings;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class RatingFetchTask implements Runnable {

    public final ConcreteMutableObservableFuture future;
    public final RatingBitmapLoader loader;
    public final Settings ratingItem;

    public RatingFetchTask(final ConcreteMutableObservableFuture future, final RatingBitmapLoader loader,
            final Settings ratingItem) {
        this.future = future;
        this.loader = loader;
        this.ratingItem = ratingItem;
    }

    @Override
    public void run() {
        try {
            // The URL is read again from the settings here and the size from the loader, so both
            // are read when the thread runs rather than when the task was built.
            future.set(QrBitmapEncoder.encode$default(new QrBitmapEncoder(), ratingItem.getRatingUrl(), loader.size, loader.size, null, QualityLevel.MAX, null, 0, 40, null));
        } catch (Throwable e) {
            future.setError(e);
        }
    }
}
