/*
 * Navigable recycler view that clips child drawing to its own bounds on every draw, whatever its
 * clipping flags say.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SelectiveClippingRecyclerView extends NavigatableRecyclerView {
    public SelectiveClippingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument constructor: set bits in defaultMask select the default values
    public SelectiveClippingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask,
            DefaultConstructorMarker marker) {
        // Bit 2 defaults attrs to null and bit 4 defaults defStyleAttr to 0.
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SelectiveClippingRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SelectiveClippingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving first lets restore drop the clip after the children draw, so later drawing on the
        // same canvas is not clipped.
        canvas.save();
        // Limits child drawing to 0..width and 0..height in the view's own coordinates.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
