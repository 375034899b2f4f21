/*
 * Smooth scroller for a GridLayoutManager that shifts the end of a scroll by fixed pixel offsets.
 * The grid layout manager supplies the direction toward the target, and the superclass computes
 * the distance that brings the target into view. That distance is then shifted by endOffset
 * horizontally and by startOffset vertically. When reverse is set, both snap preferences become
 * -1, LinearSmoothScroller's SNAP_TO_START, so the target's start edge is aligned with the
 * parent's start.
 */
package app.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GridSmoothScroller extends LinearSmoothScroller {
    public final int endOffset;

    public final GridLayoutManager gridLayoutManager;

    public final boolean reverse;
    public final int startOffset;

    public GridSmoothScroller(Context context, GridLayoutManager gridLayoutManager, boolean reverse, int startOffset, int endOffset) {
        super(context);
        this.gridLayoutManager = gridLayoutManager;
        this.reverse = reverse;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Default-argument constructor: mask bit 8 zeroes startOffset and bit 16 zeroes endOffset, so
     * mask 24 zeroes both; the marker is ignored.
     */
    public GridSmoothScroller(Context context, GridLayoutManager gridLayoutManager, boolean reverse, int startOffset, int endOffset, int mask, DefaultConstructorMarker marker) {
        this(context, gridLayoutManager, reverse, (mask & 8) != 0 ? 0 : startOffset, (mask & 16) != 0 ? 0 : endOffset);
    }

    @Override
    public int calculateDxToMakeVisible(View targetView, int snapPreference) {
        // Shifts the horizontal distance; for example, a base of -120 px with endOffset 30 gives
        // -90 px.
        return super.calculateDxToMakeVisible(targetView, snapPreference) + this.endOffset;
    }

    @Override
    public int calculateDyToMakeVisible(View targetView, int snapPreference) {
        // startOffset shifts only the vertical distance, whatever the grid's orientation.
        return super.calculateDyToMakeVisible(targetView, snapPreference) + this.startOffset;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Used while the target is not yet laid out, so the scroller knows which way to move
        // toward it.
        return this.gridLayoutManager.computeScrollVectorForPosition(targetPosition);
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
}
