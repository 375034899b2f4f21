/*
 * A frame layout that grows and gains elevation while highlighted, and then draws a stroke border
 * in the interaction colour. Highlight changes come through onVisibilityChanged, which picks a
 * scale and elevation and passes them to animateScale. animateScale records in scaledUp whether
 * the border should show, and dispatchDraw reads that flag after the children are drawn. XML
 * attributes can turn off the scaling or add padding equal to the border width.
 */
package com.ralrevex.horizongo.core.view.component;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import app.grid.BorderedFrameAnimationListener;
import app.recycler.VisibilityListener;
import app.lifecycle3.LifecycleFrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BorderedFrameLayout extends LifecycleFrameLayout implements VisibilityListener {
    /**
     * One interpolator is shared by every instance for the scale animation.
     */
    public static final DecelerateInterpolator INTERPOLATOR;

    public final Paint borderPaint;
    public final float borderWidth;

    public boolean doNotScale;
    /**
     * Set by animateScale even when scaling is disabled, so a doNotScale layout still shows its
     * border while highlighted.
     */
    public boolean scaledUp;
    public boolean highlighted;
    public boolean thisIsChecked;
    public boolean doPad;
    public boolean drawBorder;
    public boolean scaleDownAnimated;

    static {
        new Companion(null);
        INTERPOLATOR = new DecelerateInterpolator();
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    public BorderedFrameLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the default style fall back to
        // their defaults.
        this(context, null, 0, 6, null);
    }

    public BorderedFrameLayout(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public BorderedFrameLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.borderPaint = new Paint(1);
        this.drawBorder = true;
        this.scaleDownAnimated = true;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // The border is two density-independent pixels, for example 6 px at density 3.
        this.borderWidth = (2 * context.getResources().getDisplayMetrics().density);
        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.BorderedFrameLayout, defStyleAttr, 0);
        // This goes through the setter because doPad starts false; a true attribute is then a
        // change and applies the padding.
        setDoPad(attributes.getBoolean(R.styleable.BorderedFrameLayout_bfl_doPad, false));
        this.doNotScale = attributes.getBoolean(R.styleable.BorderedFrameLayout_bfl_doNotScale, false);
        attributes.recycle();
    }

    public final boolean getScaleDownAnimated() {
        return this.scaleDownAnimated;
    }

    public final boolean getDrawBorder() {
        return this.drawBorder;
    }

    public final boolean getThisIsChecked() {
        return this.thisIsChecked;
    }

    public final boolean getHighlight() {
        return this.highlighted;
    }

    public final boolean getDoPad() {
        return this.doPad;
    }

    public final boolean getDoNotScale() {
        return this.doNotScale;
    }

    public void setChecked(boolean value) {
        // Repaints only on an actual change; setThisIsChecked below assigns the flag with no
        // repaint.
        if (value != this.thisIsChecked) {
            this.thisIsChecked = value;
            invalidate();
        }
    }

    public final void setDoNotScale(boolean doNotScale) {
        this.doNotScale = doNotScale;
    }

    public final void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    /**
     * Sets the flag with no scale or elevation change. A later onVisibilityChanged with the same
     * value then finds nothing changed and does nothing.
     */
    public final void setHighlight(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final void setHighlightState(boolean onOff) {
        onVisibilityChanged(onOff);
    }

    public final void setScaleDownAnimated(boolean scaleDownAnimated) {
        this.scaleDownAnimated = scaleDownAnimated;
    }

    public final void setThisIsChecked(boolean thisIsChecked) {
        this.thisIsChecked = thisIsChecked;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Repeated calls with the current state do nothing, so an animation already running is not
        // restarted.
        if (visible != this.highlighted) {
            this.highlighted = visible;
            float scale;
            if (visible) {
                // The highlighted item grows by 15% and is raised by 20 px of elevation.
                scale = 1.15f;
                setElevation(20.0f);
            } else {
                scale = 1.0f;
                setElevation(0.0f);
            }
            animateScale(scale, visible);
        }
    }

    public final void animateScale(float scale, boolean newHighlighted) {
        // When scaling is disabled, both the animation and the invalidate are skipped, but the
        // scaledUp flag below is still updated.
        if (!this.doNotScale) {
            clearAnimation();
            animate().cancel();
            // Growing always animates. Shrinking jumps to full size at once when scaleDownAnimated
            // is false.
            if (this.scaleDownAnimated || newHighlighted) {
                animate().scaleX(scale).scaleY(scale).setInterpolator(INTERPOLATOR).setDuration(100).setListener(new BorderedFrameAnimationListener(this)).start();
            } else {
                setScaleX(scale);
                setScaleY(scale);
            }
            invalidate();
        }
        this.scaledUp = newHighlighted;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.drawBorder && this.scaledUp) {
            // Keep the visible stroke width constant regardless of the current scale
            float sw = this.borderWidth / getScaleX();
            this.borderPaint.setStrokeWidth(sw);
            // The inset moves the stroke so that its outer edge sits about one pixel inside the
            // canvas. For example, with a 6 px border at scale 1.15, sw is about 5.2 and offset is
            // about −2.6.
            float offset = -sw / 2.0f;
            Paint paint = this.borderPaint;
            Context context = getContext();
            paint.setColor(ContextCompat.getColor(context, R.color.interaction));
            // The rectangle runs from about 1 − offset to about width + offset − 1, so it is inset
            // equally on all four sides.
            canvas.drawRect((1.0f + offset), (1.0f + offset), (((float) canvas.getWidth()) - offset) - 1.0f, (((float) canvas.getHeight()) - offset) - 1.0f, this.borderPaint);
        }
    }

    public final void setDoPad(boolean newDoPad) {
        if (this.doPad != newDoPad) {
            this.doPad = newDoPad;
            if (this.doPad) {
                // The width is truncated to whole pixels, for example 5.25 becomes 5, and the same
                // amount is used on every side.
                int padAmount = (int) this.borderWidth;
                // Clipping is turned off on this layout so that children and its outline may draw
                // past their bounds while padded.
                setClipChildren(false);
                setClipToPadding(false);
                setClipToOutline(false);
                setPadding(padAmount, padAmount, padAmount, padAmount);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }
    }

    // Applies the default arguments selected by the bit mask
    public BorderedFrameLayout(Context context, AttributeSet attr, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces attr with null and bit 4 replaces defStyleAttr with 0. Mask 4, for
        // example, keeps attr and uses style 0.
        this(context, (i & 2) != 0 ? null : attr, (i & 4) != 0 ? 0 : defStyleAttr);
    }
}
