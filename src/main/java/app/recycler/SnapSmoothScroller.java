package app.recycler;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * LinearSmoothScroller that can add fixed pixel offsets to the snap position and scrolls at a
 * fixed speed.
 */
public final class SnapSmoothScroller extends LinearSmoothScroller {
    public final int endOffset;

    public final boolean reverse;
    public final int startOffset;

    static {
        new ConstructorMarker(null);
    }

    public SnapSmoothScroller(Context context, boolean reverse, int startOffset, int endOffset) {
        super(context);
        this.reverse = reverse;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public SnapSmoothScroller(Context context, boolean reverse, int startOffset, int endOffset, int mask, DefaultConstructorMarker marker) {
        // Bit 4 sets startOffset to 0 and bit 8 sets endOffset to 0.
        this(context, reverse, (mask & 4) != 0 ? 0 : startOffset, (mask & 8) != 0 ? 0 : endOffset);
    }

    @Override
    public int a(View targetView, int snapPreference) {
        return super.a(targetView, snapPreference) + this.endOffset;
    }

    @Override
    public int b(View targetView, int snapPreference) {
        return super.b(targetView, snapPreference) + this.startOffset;
    }


    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 34.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int i() {
        // reverse forces -1 here and in j regardless of the superclass result.
        if (this.reverse) {
            return -1;
        }
        return super.i();
    }

    @Override
    public int j() {
        if (this.reverse) {
            return -1;
        }
        return super.j();
    }

    // Companion object holder.
    private static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
