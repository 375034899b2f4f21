/*
 * A flat bar that fills from the left in proportion to how far time lies between startTime and
 * endTime. Each time setter recomputes rawProgress and repaints. setRawProgress sets the fraction
 * directly until the next time setter overwrites it. Attributes choose the colours and whether the
 * empty track is drawn when there is no progress.
 */
package com.ralrevex.horizongo.core.view.component;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;


import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class VideoProgressIndicator extends View {
    public final int backgroundColor;
    public final Paint paint;
    public final boolean alwaysDraw;
    public final int foregroundColor;
    /**
     * −1 means the range is unknown; otherwise the value is a fraction in 0..1 of the bar width.
     */
    public double rawProgress;
    public long startTime;
    public long endTime;
    public long time;

    public VideoProgressIndicator(Context context) {
        this(context, null, 0, 6, null);
    }

    public VideoProgressIndicator(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public VideoProgressIndicator(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.paint = new Paint();

        this.paint.setStyle(Paint.Style.FILL);
        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.VideoProgressIndicator, defStyleAttr, 0);
        // Each colour falls back to a theme colour resource when the attribute is missing.
        int color = attributes.getColor(R.styleable.VideoProgressIndicator_vpi_background, ContextCompat.getColor(context, R.color.dawn));

        this.backgroundColor = color;
        color = attributes.getColor(R.styleable.VideoProgressIndicator_vpi_foreground, ContextCompat.getColor(context, R.color.moonlight));
        this.foregroundColor = color;
        this.alwaysDraw = attributes.getBoolean(R.styleable.VideoProgressIndicator_vpi_alwaysDraw, false);
        attributes.recycle();
        this.rawProgress = -1.0d;
        // In the layout editor, the preview gets a twenty-minute range centred on the current
        // time.
        if (isInEditMode()) {
            setStartTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
            setEndTime(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10));
        }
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

    public final void setTime(long position) {
        this.time = position;
        updateProgress();
        invalidate();
    }

    public final void setStartTime(long position) {
        this.startTime = position;
        updateProgress();
        invalidate();
    }

    public final void setEndTime(long position) {
        this.endTime = position;
        updateProgress();
        invalidate();
    }

    public final void setRawProgress(double raw) {
        // Repaints only when the value changes. Any later time setter replaces this value with one
        // computed from the times.
        if (this.rawProgress != raw) {
            this.rawProgress = raw;
            invalidate();
        }
    }

    // Progress is -1 while the time range is unknown, otherwise clamped to [0, 1]
    public final void updateProgress() {
        // Both bounds must be positive; a zero bound means unknown and keeps −1.
        double d = -1.0d;
        if (this.startTime > 0 && this.endTime > 0) {
            // For example, start 1000, end 3000 and time 1500 give 500 / 2000 = 0.25. Times before
            // the start clamp to 0, times after the end clamp to 1, and the absolute value makes a
            // reversed range use a positive span.
            d = Math.min(1.0d, Math.max(0.0d, ((double) (this.time - this.startTime)) / ((double) Math.abs(this.endTime - this.startTime))));
        }
        this.rawProgress = d;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float wD = (float) getWidth();
        float hD = (float) getHeight();
        // The background track is drawn for positive progress, or always when alwaysDraw is set. A
        // progress of 0 or −1 leaves it blank otherwise.
        if (this.alwaysDraw || this.rawProgress > ((double) 0)) {
            this.paint.setColor(this.backgroundColor);
            canvas.drawRect(0.0f, 0.0f, wD, hD, this.paint);
        }
        if (this.rawProgress > ((double) 0)) {
            this.paint.setColor(this.foregroundColor);
            // The fill width is the progress times the view width; for example, 0.25 on a 400 px
            // view fills 100 px.
            canvas.drawRect(0.0f, 0.0f, (float) (this.rawProgress * ((double) wD)), hD, this.paint);
        }
    }

    // Applies the default arguments selected by the bit mask
    public VideoProgressIndicator(Context context, AttributeSet attr, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces attr with null and bit 4 replaces defStyleAttr with 0, so the
        // one-argument constructor's mask 6 clears both.
        this(context, (i & 2) != 0 ? null : attr, (i & 4) != 0 ? 0 : defStyleAttr);
    }
}
