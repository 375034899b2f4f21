/*
 * Draws everything in onDraw from four fields; each setter stores its value and calls invalidate
 * so the next frame repaints. The radius is the smaller half-side minus the stroke width, which
 * keeps the highlight ring inside the view. fillPaint serves both filled circles and strokePaint
 * both the plus and the ring, each colour set right before its draw.
 */
package com.ralrevex.horizongo.core.view.profiles;

import app.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Round profile badge: a filled circle in the background colour with a smaller disc in the
 * profile's colour, or a plus sign for the item that adds a new profile. A highlighted badge gets
 * a ring in the interaction colour.
 */
public final class ProfileIndicatorView extends View {
    public int circleBackgroundColor;
    public int profileColor;
    public boolean highlight;
    public boolean addNewProfile;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfileIndicatorView(Context context) {
        this(context, null);
    }

    public ProfileIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 3 dp, so 6 px at density 2.0.
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // Defaults until the setters are called.
        circleBackgroundColor = ContextCompat.getColor(context, R.color.gloom);
        profileColor = ContextCompat.getColor(context, R.color.moonlight);
    }

    public final void setCircleBackgroundColor(int color) {
        circleBackgroundColor = color;
        invalidate();
    }

    public final void setProfileColor(int color) {
        profileColor = color;
        invalidate();
    }

    public final void setHighlight(boolean highlight) {
        this.highlight = highlight;
        invalidate();
    }

    public final void setAddNewProfile(boolean addNewProfile) {
        this.addNewProfile = addNewProfile;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 by 80 px view at density 2.0 gives cx 50, cy 40 and radius 40 minus 6,
        // which is 34; the ring's outer edge then lies at 37, inside the 40 px half-height.
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
        // Too small to fit anything once the stroke is taken off, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        fillPaint.setColor(circleBackgroundColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (addNewProfile) {
            // A plus sign half as wide as the circle.
            strokePaint.setColor(profileColor);
            // With radius 34 each arm is 17, so each line runs 34 px across the centre.
            float arm = radius / 2f;
            canvas.drawLine(cx - arm, cy, cx + arm, cy, strokePaint);
            canvas.drawLine(cx, cy - arm, cx, cy + arm, strokePaint);
        } else {
            fillPaint.setColor(profileColor);
            // The inner disc takes half the radius.
            canvas.drawCircle(cx, cy, radius / 2f, fillPaint);
        }
        if (highlight) {
            // The ring colour overwrites strokePaint's colour, which is why the plus sets its own
            // colour on every draw.
            strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.interaction));
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }
}
