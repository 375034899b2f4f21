/*
 * Picasso transformation that blurs each loaded bitmap with a BlurProcessor taken from the
 * context, then frees the source bitmap. key() and transform() share the same fallback radius of
 * 5, so an unset radius and an explicit 5 produce the same cache key and the same result.
 */
package app.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import app.rating2.blur.BlurProcessor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlurTransformation implements Transformation {
    public final Integer radius;
    public final BlurProcessor blurer;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BlurTransformation(Context context, Integer radius) {
        this.radius = radius;
        this.blurer = BlurProcessor.Companion.getProcessor(context);
    }

    public BlurTransformation(Context context, Integer radius, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 of mask is set, the given radius is ignored and null is stored, which later
        // resolves to 5.
        this(context, (mask & 2) != 0 ? null : radius);
    }

    @Override
    public String key() {
        // Picasso caches results under this string; for example radius 12 gives "blur12" and null
        // gives "blur5".
        return "blur" + (this.radius != null ? this.radius.intValue() : 5);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        BlurProcessor blurProcessor = this.blurer;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Integer radius = this.radius;
        // Falls back to a radius of 5 when none was given
        Bitmap blur = blurProcessor.blur(bitmap, width, height, radius != null ? radius.intValue() : 5);
        // The source is recycled once blur returns, so blur must return a bitmap other than its
        // input.
        bitmap.recycle();
        return blur;
    }
}
