/*
 * Draws a horizontal network status line with a circle at its centre and an optional result icon.
 * Three flags drive it: active and success choose the paint colours and circle style through
 * updateColors, while inProgress starts or stops an endless animator through updateAnimation.
 * onDraw reads the animator's current value to sweep a success-coloured line from left to right
 * and then fade it out. onLayout centres both icons once the size changes, and attach and detach
 * restart or cancel the animator.
 */
package com.ralrevex.horizongo.core.view.component.network;

import app.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;
import app.ui.network.NetworkLineInvalidator;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLineView extends View {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int inactiveColor;
    public final int successColor;
    public final int failureColor;
    public final float inactiveRadius;
    public final float activeRadius;
    public final float activeBorderWidth;
    public final float lineWidth;
    public final float failureIconOffset;
    public final Drawable successIcon;
    public final Drawable failureIcon;
    /**
     * Non-null only while in progress; its animated value, from 0 to 1, drives the sweep in
     * onDraw.
     */
    public ValueAnimator animator;
    public boolean active;
    public boolean inProgress;
    public boolean success;

    public final void updateColors() {
        // An active circle is drawn as a ring in the result colour; an inactive one as a filled
        // disc in the inactive colour.
        if (active) {
            linePaint.setColor((success ? successColor : failureColor));
            circlePaint.setColor(linePaint.getColor());
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(activeBorderWidth);
        } else {
            linePaint.setColor(inactiveColor);
            circlePaint.setColor(inactiveColor);
            circlePaint.setStyle(Paint.Style.FILL);
        }
        invalidate();
    }

    public final void updateAnimation() {
        if (inProgress) {
            // Any running animator is cancelled first so that two never run at once.
            if (animator != null) {
                animator.cancel();
            }
            ValueAnimator newAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            newAnimator.setRepeatMode(ValueAnimator.RESTART);
            newAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Each sweep and fade cycle lasts 1.2 seconds and restarts from 0 without end.
            newAnimator.setDuration(1200L);
            newAnimator.addUpdateListener(new NetworkLineInvalidator(this));
            newAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            newAnimator.start();
            animator = newAnimator;
        } else {
            if (animator != null) {
                animator.cancel();
            }

            animator = null;
        }
        postInvalidateOnAnimation();
    }

    private static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the line stroke vertically; getHeight() / 2 is integer division, so an odd
        // height rounds down.
        float y = getHeight() / 2 - lineWidth / 2;
        float radius = active ? activeRadius : inactiveRadius;
        // x where the left line segment stops before the circle; for a 200 px width and radius 10,
        // it is 90 and the right segment starts at 110.
        float leftEndX = (getWidth() / 2.0f) - radius;

        canvas.drawLine(leftEndX + 2 * radius, y, getWidth(), y, linePaint);

        if (inProgress) {
            // The pulse overwrites paint colours, so they are saved here and restored after
            // drawing.
            int savedLineColor = linePaint.getColor();
            int savedCircleColor = circlePaint.getColor();

            linePaint.setColor(inactiveColor);
            circlePaint.setColor(inactiveColor);

            canvas.drawLine(0.0f, y, leftEndX, y, linePaint);
            canvas.drawCircle((getWidth() / 2.0f), y, radius, circlePaint);

            // Sweep a success-coloured line from the left that fades out in the second half.
            Float value = (Float) (animator != null ? animator.getAnimatedValue() : null);
            // With no animator the value is taken as 1, the fully faded end of the cycle.
            float progress = value != null ? value : 1.0f;
            canvas.save();
            linePaint.setColor(successColor);
            // Through the first half of the cycle the line is opaque; in the second half alpha
            // falls linearly, e.g. progress 0.75 gives normalFade 0.5 and alpha 127, and progress
            // 1 gives 0.
            if (progress >= 0.5f) {
                float normalFade = Math.max(0.0f, (progress - 0.5f) * 2.0f);
                int fade = (int) ((1.0f - normalFade) * 0xff);
                linePaint.setAlpha(fade);
            }
            // The clip grows twice as fast as progress, so the sweep covers the full width at
            // progress 0.5; at 0.25 on a 200 px view it reveals 100 px.
            canvas.clipRect(0.0f, 0.0f, getWidth() * progress * 2.0f, getHeight());
            canvas.drawLine(0.0f, y, getWidth(), y, linePaint);
            canvas.drawCircle((getWidth() / 2.0f), y, radius, circlePaint);
            circlePaint.setColor(successColor);
            // The success circle takes the same fade as the line, so both vanish together.
            circlePaint.setAlpha(linePaint.getAlpha());
            canvas.drawCircle((getWidth() / 2.0f), y, radius, circlePaint);
            canvas.restore();

            // setColor also resets alpha, so restoring the colours undoes the fade applied above.
            linePaint.setColor(savedLineColor);
            circlePaint.setColor(savedCircleColor);
        } else {
            canvas.drawLine(0.0f, y, leftEndX, y, linePaint);
            canvas.drawCircle((getWidth() / 2.0f), y, radius, circlePaint);
        }

        if (active) {
            Drawable icon = success ? successIcon : failureIcon;
            // The icon uses the bounds set by positionIcon during layout.
            icon.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Icons are placed only when the size or position changed; the failure icon is moved down
        // by its extra offset.
        if (changed) {
            positionIcon(successIcon, 0);
            positionIcon(failureIcon, ((int) failureIconOffset));
        }
    }

    public final void positionIcon(Drawable drawable, int verticalOffset) {
        // Centres the drawable at its intrinsic size; a 24x24 icon in a 200x40 view with offset 0
        // gets bounds 88,8,112,32.
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2 + verticalOffset;

        drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX
                + halfWidth, centerY + halfHeight);
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(boolean value) {
        if (active != value) {
            active = value;
            updateColors();
        }
    }

    public final boolean getInProgress() {
        return inProgress;
    }

    public final void setInProgress(boolean value) {
        if (inProgress != value) {
            inProgress = value;
            // Only a real change rebuilds the animator, so repeated true calls do not restart the
            // sweep.
            updateAnimation();
        }
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean value) {
        if (success != value) {
            success = value;
            updateColors();
        }
    }

    public NetworkLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inactiveColor = ContextCompat.getColor(context, R.color.night);
        successColor = ContextCompat.getColor(context, R.color.color_network_success);
        failureColor = ContextCompat.getColor(context, R.color.color_network_failure);

        inactiveRadius = context.getResources().getDimension(R.dimen.network_circle_inactive);
        activeRadius = context.getResources().getDimension(R.dimen.network_circle_active);
        activeBorderWidth = context.getResources().getDimension(R.dimen.network_circle_active_border);
        lineWidth = context.getResources().getDimension(R.dimen.network_line_width);
        failureIconOffset = context.getResources().getDimension(R.dimen.network_circle_failure_icon_offset);

        Drawable successDrawable = ContextCompat.getDrawable(context, Drawables.ic_network_check);

        if (successDrawable != null) {
            successIcon = successDrawable;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        Drawable failureDrawable = ContextCompat.getDrawable(context, Drawables.ic_cross);
        if (failureDrawable != null) {
            failureIcon = failureDrawable;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        linePaint.setStrokeWidth(lineWidth);
        // Sets the starting inactive paints before any flag has been set.
        updateColors();

        if (isInEditMode()) {
            // In the layout editor the view shows the in-progress pulse as a preview.
            setActive(false);
            setInProgress(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the pulse after reattaching, because detaching cancels the animator without
        // clearing it.
        updateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null) {
            animator.cancel();
        }
    }

    public NetworkLineView(Context context) {
        this(context, null, 0);
    }

    public NetworkLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
