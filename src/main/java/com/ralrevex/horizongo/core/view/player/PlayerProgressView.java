/*
 * Custom horizontal seek bar made of a background track, a filled part proportional to progress /
 * max, and an optional round thumb at the end of the fill. Sizes and colours come from ppv_ XML
 * attributes, with dp-based defaults. setSelected cross-fades between the primary and selected
 * colours with a 100 ms ARGB animator whose updates go to ProgressColorAnimator. thumbScale, set
 * through the static setThumbScale, scales the thumb radius, so no thumb is drawn until it is set
 * above zero.
 */
package com.ralrevex.horizongo.core.view.player;

import app.R;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;


import app.player.view.ProgressColorAnimator;

public final class PlayerProgressView extends View {

    public int progress;
    public int max = 100;

    public float thumbScale;
    /**
     * Defaults of 16 dp and 4 dp are computed in field initialisers, which run after the super
     * constructor so getContext is already valid. The XML attributes can override both.
     */
    public int thumbSize = (int) (16 * getContext().getResources().getDisplayMetrics().density);
    public int trackHeight = (int) (4 * getContext().getResources().getDisplayMetrics().density);

    public final Paint trackBackgroundPaint;
    public final Paint trackPaint;

    public int primaryColor;
    public int selectedColor;
    public final int shadowColor;

    public Animator animator;

    {
        // The instance initialiser runs before the constructor body, so both paints already exist
        // when their colours are applied there.
        Paint trackBackgroundPaint = new Paint();
        trackBackgroundPaint.setStyle(Paint.Style.FILL);
        this.trackBackgroundPaint = trackBackgroundPaint;

        Paint trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);
        this.trackPaint = trackPaint;
    }

    public static final Paint getTrackPaint(PlayerProgressView view) {
        return view.trackPaint;
    }

    public static final void setThumbScale(PlayerProgressView view, float thumbScale) {
        view.thumbScale = thumbScale;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public void setProgress(int progress) {
        // Values above max are ignored but the view still redraws; negative values are not
        // checked.
        if (progress <= max) {
            this.progress = progress;
        }
        invalidate();
    }

    public PlayerProgressView(Context context) {
        this(context, null);
    }

    public PlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int backgroundColor = ContextCompat.getColor(context, R.color.dawn);
        primaryColor = ContextCompat.getColor(context, R.color.moonlight);
        selectedColor = ContextCompat.getColor(context, R.color.interaction);
        // An alpha of 153 out of 255 makes the shadow about 60% opaque.
        shadowColor = androidx.core.graphics.ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.pitch), 153);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerProgressView);
        progress = a.getInt(R.styleable.PlayerProgressView_ppv_progress, progress);
        max = a.getInt(R.styleable.PlayerProgressView_ppv_max, max);
        thumbSize = a.getDimensionPixelSize(R.styleable.PlayerProgressView_ppv_thumbSize, thumbSize);
        trackHeight = a.getDimensionPixelSize(R.styleable.PlayerProgressView_ppv_trackHeight, trackHeight);
        backgroundColor = a.getColor(R.styleable.PlayerProgressView_ppv_trackColorBackground, backgroundColor);
        primaryColor = a.getColor(R.styleable.PlayerProgressView_ppv_trackColorPrimary, primaryColor);
        selectedColor = a.getColor(R.styleable.PlayerProgressView_ppv_trackColorSelected, selectedColor);
        a.recycle();

        trackBackgroundPaint.setColor(backgroundColor);
        trackPaint.setColor(primaryColor);

        // Software rendering is needed so the thumb's shadow layer is drawn, because older Android
        // versions do not draw shadow layers on shapes under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setSelected(boolean selected) {
        // Repeating the current state returns early, so no new colour animation restarts.
        if (isSelected() == selected) {
            return;
        }

        super.setSelected(selected);

        // A running colour animation is cancelled so two animators do not update the same paint.
        if (animator != null) {
            animator.cancel();
        }

        ValueAnimator anim;
        if (selected) {
            anim = ValueAnimator.ofArgb(primaryColor, selectedColor);
        } else {
            anim = ValueAnimator.ofArgb(selectedColor, primaryColor);
        }

        anim.addUpdateListener(new ProgressColorAnimator(this));
        anim.setDuration(100L);
        anim.start();
        animator = anim;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float trackTop = (getHeight() - trackHeight) / 2f;
        float offset = thumbSize / 2f;
        // Example: width 216, thumbSize 16, progress 50, max 100 gives 8 + 200 * 0.5 = 108. The
        // thumb centre therefore stays between 8 and 208 and the thumb is never clipped.
        float left = offset + (getWidth() - thumbSize) * ((float) progress / (float) max);

        canvas.drawRect(
            thumbSize / 2f,
            trackTop,
            getWidth() - thumbSize / 2f,
            trackTop + trackHeight,
            trackBackgroundPaint);
        canvas.drawRect(
            thumbSize / 2f,
            trackTop,
            left,
            trackTop + trackHeight,
            trackPaint);

        if (thumbScale > 0) {
            // The shadow is set only around the circle and cleared afterwards, so the track
            // rectangles on the next draw get no shadow.
            trackPaint.setShadowLayer(10f, 0, 0, shadowColor);
            canvas.drawCircle(left, getHeight() / 2f, thumbSize / 2f * thumbScale, trackPaint);
            trackPaint.clearShadowLayer();
        }
    }
}
