/*
 * Smooth scroller that adds fixed pixel offsets to the distance needed to bring the target into
 * view, and that moves at its own fixed speed. endOffset is added to the horizontal distance and
 * startOffset to the vertical one. The scroll direction comes from the superclass and the attached
 * layout manager. When reverse is set, both snap preferences become -1, LinearSmoothScroller's
 * SNAP_TO_START.
 */
package app.recycler;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
        // Default-argument constructor: mask bit 4 zeroes startOffset and bit 8 zeroes endOffset,
        // so mask 12 zeroes both; the marker is ignored.
        this(context, reverse, (mask & 4) != 0 ? 0 : startOffset, (mask & 8) != 0 ? 0 : endOffset);
    }

    @Override
    public int calculateDxToMakeVisible(View targetView, int snapPreference) {
        // For example, a base dx of 200 px with endOffset -16 gives 184 px.
        return super.calculateDxToMakeVisible(targetView, snapPreference) + this.endOffset;
    }

    @Override
    public int calculateDyToMakeVisible(View targetView, int snapPreference) {
        // Like the horizontal case, but using startOffset.
        return super.calculateDyToMakeVisible(targetView, snapPreference) + this.startOffset;
    }


    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, fixed at 34 ms per inch of travel; at 480 dpi this is 34 / 480 ≈
        // 0.071 ms per pixel, so 1000 px takes about 71 ms.
        return 34.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int getHorizontalSnapPreference() {
        // reverse forces -1 here and in getVerticalSnapPreference regardless of the superclass result.
        if (this.reverse) {
            return -1;
        }
        return super.getHorizontalSnapPreference();
    }

    @Override
    public int getVerticalSnapPreference() {
        if (this.reverse) {
            return -1;
        }
        return super.getVerticalSnapPreference();
    }

    // Companion object holder.
    private static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        /**
         * Ignores its argument and chains to the no-argument constructor.
         */
        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
