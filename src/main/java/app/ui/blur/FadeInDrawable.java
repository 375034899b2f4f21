/*
 * Bitmap drawable that fades in over a set duration, measured from construction. Until that time
 * has passed, each draw scales the target alpha by the fraction of time elapsed and asks for
 * another frame. After that it draws like a plain BitmapDrawable.
 */
package app.ui.blur;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FadeInDrawable extends BitmapDrawable {
    /**
     * Cleared once the elapsed fraction reaches 1. Nothing sets it back to true, so the fade runs
     * only once.
     */
    public boolean animating;
    /**
     * Target alpha that the fade ramps toward. It is kept here because draw briefly replaces the
     * drawable's own alpha.
     */
    public int alpha = 255;
    public final float durationMs;
    public final long startTime;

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

    public FadeInDrawable(Resources resources, Bitmap bitmap, float durationMs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 4 of mask is set, the duration defaults to 1000 ms.
        this(resources, bitmap, (mask & 4) != 0 ? 1000.0f : durationMs);
    }

    public FadeInDrawable(Resources resources, Bitmap bitmap, float durationMs) {
        super(resources, bitmap);
        this.durationMs = durationMs;
        this.animating = true;
        this.startTime = SystemClock.uptimeMillis();
    }

    public void draw(Canvas canvas) {
        if (!this.animating) {
            super.draw(canvas);
            return;
        }
        // Fraction of the fade elapsed. For example, 250 ms into a 1000 ms fade with alpha 255
        // gives 0.25, so the drawn alpha is (int) 63.75 = 63.
        float uptimeMillis = ((float) (SystemClock.uptimeMillis() - this.startTime)) / this.durationMs;
        if (uptimeMillis >= 1.0f) {
            this.animating = false;
            super.draw(canvas);
            return;
        }
        super.setAlpha((int) (((float) this.alpha) * uptimeMillis));
        super.draw(canvas);
        // Restores the target alpha after the faded draw. invalidateSelf then requests the next
        // frame so the fade keeps moving.
        super.setAlpha(this.alpha);
        invalidateSelf();
    }

    /**
     * Records the new target so a fade in progress scales toward it.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        super.setAlpha(alpha);
    }
}
