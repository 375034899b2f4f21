/*
 * Draws two horizontal strip lines near the bottom of a player layout, plus a playback progress
 * bar on the lower line. Each line has a left, a centre and a right segment, and their x positions
 * come from three child views read in onLayout. Setting the start, end or current time recomputes
 * fraction and redraws. fadeIn and fadeOut start a 200 ms ValueAnimator between 0 and 1 with
 * listeners attached. While progress, written through the static setProgress, is not -1, the
 * segments are drawn shifted between slots and the progress bar moves with the accent-coloured
 * segment.
 */
package com.ralrevex.horizongo.core.view.player;

import app.R;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.base2.ResourceIds;

import app.player.view.ChannelStripAnimationListener;
import app.player.view.ChannelStripAnimator;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public final class ChannelStripContainerView extends HorizonRelativeLayout {
    public Animator animator;
    /**
     * Pixel x positions cached in onLayout and read by every draw, so they stay 0 until the first
     * layout pass.
     */
    public int centerLeft;
    public int centerRight;
    public int centerWidth;
    /**
     * Playback position between startTime and endTime, clamped to 0..1, or -1 when either time is
     * zero or negative; drawProgress draws nothing for -1 or 0.
     */
    public double fraction;
    /**
     * Picks the segment colours and which segment the progress bar follows while progress is not
     * -1.
     */
    public boolean fadingIn;
    public int leftEdge;
    public int leftGap;
    public int rightEdge;

    public final Paint paint = new Paint();
    public final int topLineOffset;
    public final int bottomLineOffset;
    public final int interactionColor;
    public final int dawnColor;
    public final int dawn25Color;
    public final int interaction40Color;
    public float thinWidth;
    public float thickWidth;
    /**
     * -1 means the static layout. Otherwise progress is an animation position where 1 puts every
     * segment one slot to the right of where 0 puts it.
     */
    public float progress;

    public long startTime;
    public long endTime;
    public long time;

    public ChannelStripContainerView(Context context) {
        this(context, null);
    }

    public ChannelStripContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelStripContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        topLineOffset = context.getResources().getDimensionPixelSize(R.dimen.channel_strip_top_line_bottom_margin);
        bottomLineOffset = context.getResources().getDimensionPixelSize(R.dimen.channel_strip_bottom_line_bottom_margin);
        interactionColor = ContextCompat.getColor(context, R.color.interaction);
        dawnColor = ContextCompat.getColor(context, R.color.dawn);
        dawn25Color = ContextCompat.getColor(context, R.color.dawn_25);
        interaction40Color = ContextCompat.getColor(context, R.color.interaction_40);
        thinWidth = context.getResources().getDimension(R.dimen.channel_strip_thin_width);
        thickWidth = context.getResources().getDimension(R.dimen.channel_strip_thick_width);
        // Both values start at -1, so the first draw shows the static strips with no progress bar.
        progress = -1f;
        fraction = -1.0;

        // A ViewGroup skips onDraw by default, so without this the strips would never be drawn.
        setWillNotDraw(false);
        setClipChildren(false);
    }

    public static final void setProgress(ChannelStripContainerView view, float progress) {
        view.progress = progress;
    }

    public final void resetAnimation() {
        progress = -1.0f;
        animator = null;
        invalidate();
    }

    public final void updateFraction() {
        if (startTime <= 0 || endTime <= 0) {
            fraction = -1.0;
        } else {
            // Example: startTime 1000, endTime 3000, time 1500 gives 500 / 2000 = 0.25. A time
            // before startTime clamps to 0 and a time past endTime clamps to 1.
            fraction = Math.min(1.0, Math.max(0.0, (double) (time - startTime) / (double) Math.abs(endTime - startTime)));
        }
    }

    public final void fadeIn() {
        progress = -1.0f;
        invalidate();
        // fadingIn is set before the animator starts so that the first animated frame already uses
        // the matching colours.
        fadingIn = true;
        // Runs from 1 down to 0. The accent segment slides from the right slot into the centre and
        // the old centre segment moves to the left slot.
        animateTo(1.0f, 0.0f);
    }

    public final void fadeOut() {
        progress = -1.0f;
        invalidate();
        fadingIn = false;
        // Runs from 0 up to 1. The centre segment leaves for the right slot and the left-slot
        // segment moves into the centre.
        animateTo(0.0f, 1.0f);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getTime() {
        return this.time;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(thinWidth);
        // The thin upper line uses the full accent colour in its centre. The thick lower line uses
        // the 40% variant and carries the progress bar, which is drawn last so it sits on top with
        // thickWidth still set.
        drawStrips(((float) getHeight()) - (float) topLineOffset, canvas, interactionColor);
        paint.setStrokeWidth(thickWidth);
        float y = ((float) getHeight()) - (float) bottomLineOffset;
        drawStrips(y, canvas, interaction40Color);
        paint.setColor(interactionColor);
        drawProgress(y, canvas);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // All three child ids must exist; if one is missing, findViewById returns null and the
        // following getLeft or getRight call throws.
        View centerStripHolder = findViewById(ResourceIds.channel_strip_center);
        centerLeft = centerStripHolder.getLeft();

        centerRight = centerStripHolder.getRight();
        rightEdge = findViewById(ResourceIds.channel_strip_right).getLeft();
        leftEdge = findViewById(ResourceIds.channel_strip_left).getRight();
        // The left strip is assumed to be centerWidth wide and to end at leftEdge, which
        // drawStrips relies on when it slides segments into and out of the left slot.
        leftGap = centerLeft - leftEdge;
        centerWidth = centerRight - centerLeft;
    }

    public final void setEndTime(long value) {
        this.endTime = value;
        updateFraction();
        invalidate();
    }

    public final void setStartTime(long value) {
        this.startTime = value;
        updateFraction();
        invalidate();
    }

    public final void setTime(long value) {
        this.time = value;
        updateFraction();
        invalidate();
    }

    // A progress of -1 means no strip animation is running.
    public final void drawStrips(float midwayY, Canvas canvas, int color) {
        // In the static case the left line runs from 0 to leftEdge, the right line runs from
        // rightEdge to the canvas width, and the centre line spans the centre child.
        if (progress == -1.0F) {
            paint.setColor(dawnColor);
            canvas.drawLine(0.0f, midwayY, (float) leftEdge, midwayY, paint);
            paint.setColor(dawn25Color);
            canvas.drawLine((float) rightEdge, midwayY, (float) canvas.getWidth(), midwayY, paint);
            paint.setColor(color);
            canvas.drawLine((float) centerLeft, midwayY, (float) centerRight, midwayY, paint);
        } else {
            paint.setColor(dawnColor);
            // Example: leftEdge 100, centerLeft 120, centerWidth 200, rightEdge 340. At progress 0
            // the four segments start at -320 (offscreen), 120 (centre), 340 (right slot) and -100
            // (left slot). At progress 1 they start at -100, 340, 560 (offscreen) and 120, so each
            // segment shifts one 220-pixel slot to the right.
            float start = (float) (leftEdge - centerWidth) - (float) (leftGap + centerWidth) * (1 - progress);
            canvas.drawLine(start, midwayY, start + (float) centerWidth, midwayY, paint);
            if (fadingIn) {
                paint.setColor(color);
            } else {
                paint.setColor(dawn25Color);
            }
            start = (float) centerLeft * (1.0F - progress) + (float) rightEdge * progress;
            canvas.drawLine(start, midwayY, start + (float) centerWidth, midwayY, paint);
            if (fadingIn) {
                paint.setColor(dawn25Color);
            }
            start = (float) rightEdge * (1.0F - progress) + (float) (rightEdge + centerWidth + leftGap) * progress;
            canvas.drawLine(start, midwayY, start + (float) centerWidth, midwayY, paint);
            if (fadingIn) {
                paint.setColor(dawnColor);
            } else {
                paint.setColor(color);
            }
            start = (float) (leftEdge - centerWidth) * (1.0F - progress) + (float) centerLeft * progress;
            canvas.drawLine(start, midwayY, start + (float) centerWidth, midwayY, paint);
        }
    }

    public final void drawProgress(float midwayY, Canvas canvas) {
        // This covers both the unset sentinel -1 and an empty position of 0.
        if (fraction <= 0.0) {
            return;
        }
        int startPos;
        int endPos;

        if (progress == -1.0f) {
            paint.setColor(interactionColor);
            float start = centerLeft;
            canvas.drawLine(start, midwayY, (float) (start + centerWidth * fraction), midwayY, paint);
        } else {
            // The bar tracks the segment with the accent colour. In a fade-in that is the one
            // moving between centerLeft and rightEdge; in a fade-out it is the one moving between
            // the left slot and centerLeft.
            if (fadingIn) {
                startPos = centerLeft;
                endPos = rightEdge;
            } else {
                startPos = leftEdge - centerWidth;
                endPos = centerLeft;
            }

            float start = startPos * (1.0f - progress) + endPos * progress;
            canvas.drawLine(start, midwayY, (float) (start + centerWidth * fraction), midwayY, paint);
        }
    }

    public final void animateTo(float from, float to) {
        // Cancelling first stops a running animation from writing progress alongside the new one.
        if (animator != null) {
            animator.cancel();
        }

        Animator anim = ValueAnimator.ofFloat(from, to);
        ((ValueAnimator) anim).addUpdateListener(new ChannelStripAnimator(this));
        anim.addListener(new ChannelStripAnimationListener(this));
        anim.setDuration(200L);
        anim.start();
        // The reference is kept so the next animateTo can cancel it and resetAnimation can drop
        // it.
        animator = anim;
    }
}
