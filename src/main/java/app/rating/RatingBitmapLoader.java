/*
 * Turns the rating URL held in Settings into a square QR bitmap for the rating prompt and returns
 * it as an ObservableFuture. Off the main thread it encodes at once and returns a finished or
 * failed future. On the main thread it hands the encoding to a RatingFetchTask on a new thread and
 * returns a future that the task completes later.
 */
package app.rating;

import android.graphics.Bitmap;
import android.os.Looper;

import app.observable.ObservableFuture;
import app.qr.QrBitmapEncoder;
import app.qr.QualityLevel;
import app.settings.model.Settings;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.jvm.functions.Function1;

public final class RatingBitmapLoader implements Function1<Settings, ObservableFuture<Bitmap>> {

    /**
     * Width and height in pixels of the QR bitmap; RatingFetchTask also reads it.
     */
    public final int size;

    public RatingBitmapLoader(final int size) {
        this.size = size;
    }

    @Override
    public ObservableFuture<Bitmap> invoke(final Settings ratingItem) {
        final String ratingUrl = ratingItem.getRatingUrl();
        if (ratingUrl == null) {
            throw new IllegalStateException("Trying to show rating dialog without rating url");
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                return ObservableFuture.Companion.just(QrBitmapEncoder.encode$default(new QrBitmapEncoder(), ratingUrl, size, size, null, QualityLevel.MAX, null, 0, 40, null));
            } catch (Throwable e) {
                return ObservableFuture.Companion.fail(e);
            }
        } else {
            final ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
            new Thread(new RatingFetchTask(future, this, ratingItem)).start();
            return future;
        }
    }
}
