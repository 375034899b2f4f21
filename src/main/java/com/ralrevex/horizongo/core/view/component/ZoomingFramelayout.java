/*
 * A frame layout that zooms to 115% with raised elevation while highlighted and returns to normal
 * size when not. onVisibilityChanged filters out repeated states and then hands the target scale
 * to animateScale. animateScale cancels any running animation and animates to that scale over 100
 * ms.
 */
package com.ralrevex.horizongo.core.view.component;

import android.content.Context;
import android.util.AttributeSet;

import app.grid.ZoomingFrameAnimationListener;
import app.recycler.VisibilityListener;
import app.lifecycle3.LifecycleFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ZoomingFramelayout extends LifecycleFrameLayout implements VisibilityListener {
    public boolean highlighted;

    /**
     * Both growing and shrinking always animate here, and there is no flag to skip scaling.
     */
    public final void animateScale(float scale, boolean highlighted) {
        clearAnimation();
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).setDuration(100).setListener(new ZoomingFrameAnimationListener(this)).start();
        invalidate();
    }

    public ZoomingFramelayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public ZoomingFramelayout(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public ZoomingFramelayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    /**
     * Changes only the flag, with no animation. A following onVisibilityChanged with the same
     * value therefore does nothing.
     */
    public final void setHighlight(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final void setHighlightState(boolean onOff) {
        onVisibilityChanged(onOff);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only a change of state starts an animation; repeated calls leave a running one alone.
        if (visible != this.highlighted) {
            this.highlighted = visible;
            float scale;
            if (visible) {
                scale = 1.15f;
                setElevation(20.0f);
            } else {
                scale = 1.0f;
                setElevation(0.0f);
            }
            animateScale(scale, visible);
        }
    }

    // Applies the default arguments selected by the bit mask
    public ZoomingFramelayout(Context context, AttributeSet attr, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces attr with null and bit 4 replaces defStyleAttr with 0.
        this(context, (i & 2) != 0 ? null : attr, (i & 4) != 0 ? 0 : defStyleAttr);
    }
}
