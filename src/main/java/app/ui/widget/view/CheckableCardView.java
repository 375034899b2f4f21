/*
 * Draws an image as a card: a solid fill, the image, an optional foreground and top shadow
 * drawable, a thin stroke border and, while checked or highlighted, a thicker highlight border.
 * When stacked, the card is drawn three times, shifted, shrunk and dimmed, so two darker copies
 * peek out behind the front one. From API 23 the foreground lives in the view's own foreground,
 * below that in a field drawn by onDraw.
 */
package app.ui.widget.view;

import app.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.recycler.VisibilityListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An image view drawn as a card with a stroke border, an optional stacked look and
 * a highlight border while checked or highlighted.
 */
@SuppressLint({"AppCompatCustomView"})
public final class CheckableCardView extends ImageView implements VisibilityListener {

    static {
        new Companion(null);
    }

    public int backgroundColor;
    // Used only below API 23; from 23 on the view's own foreground holds this drawable instead.
    public Drawable foregroundDrawable;
    public final Paint highlightPaint;
    // Highlight border width in pixels, 2dp at the screen density; drawHighlightBorder derives the
    // paint's width from it on each draw.
    public final float highlightStrokeWidth;
    // Drawn at full width but only as tall as the shadow height dimension, from the top edge down.
    public Drawable shadowForegroundDrawable;
    public int strokeColor;
    public final Paint strokePaint;
    public boolean stacked;
    public final Paint dimPaint;
    public final Paint fillPaint;
    public boolean highlight;
    public boolean checked;

    @TargetApi(23)
    private final Drawable getMarshmallowForeground() {
        return getForeground();
    }

    @TargetApi(23)
    public final void setForegroundApi23(Drawable drawable) {
        setForeground(drawable);
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeColor = androidx.core.content.ContextCompat.getColor(context, R.color.moonlight_10);
        backgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.night);
        Paint paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.moonlight_20));
        paint.setStrokeWidth(1 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        strokePaint = paint;
        Paint paint2 = new Paint();
        // Its alpha is overwritten per layer in drawStacked before each use, so only the color
        // matters here.
        paint2.setColor(-16777216);
        paint2.setStyle(Paint.Style.FILL);
        dimPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.night));
        paint3.setStyle(Paint.Style.FILL);
        fillPaint = paint3;
        Paint paint4 = new Paint();
        paint4.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.interaction));
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setAntiAlias(true);
        paint4.setStrokeWidth(2.0f * context.getResources().getDisplayMetrics().density);
        this.highlightPaint = paint4;
        this.highlightStrokeWidth = 2.0f * context.getResources().getDisplayMetrics().density;
    }

    // Fills in defaults by bit: bit 2 drops attrs to null and bit 4 sets defStyleAttr to 0, so
    // mask 6 gives (context, null, 0).
    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final int getBackgroundCompat() {
        return backgroundColor;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final Drawable getForegroundCompat() {
        return Build.VERSION.SDK_INT >= 23 ? getMarshmallowForeground() : foregroundDrawable;
    }

    public final boolean getHighlight() {
        return highlight;
    }

    public final Drawable getShadowForegroundDrawable() {
        return shadowForegroundDrawable;
    }

    public final boolean getStacked() {
        return stacked;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    @SuppressLint({"WrongCall"})
    public final void drawStacked(Canvas canvas) {
        // Each back layer shifts by 3.5% of the size per step: for a 200 px wide view, layer 1
        // moves 7 px right and layer 2 moves 14 px.
        float offsetX = 0.035f * ((float) getWidth());
        float offsetY = 0.035f * ((float) getHeight());
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Back layers are drawn first, shifted and dimmed; layer 0 is the front card.
        for (int layer = 2; layer >= 0; layer--) {
            float strokeWidth = strokePaint.getStrokeWidth() / 2;
            canvas.save();
            canvas.translate(((float) layer) * offsetX, ((float) layer) * offsetY);
            // Shrinking to 93% leaves room for the shifted copies: the rear layer ends at 0.07 +
            // 0.93 = 1.0 of the width, so nothing is cut off.
            canvas.scale(0.93f, 0.93f);
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.drawRect(0.0f, 0.0f, width, height, fillPaint);
            // Draws the image again on each layer, so the back copies show the same picture as the
            // front.
            super.onDraw(canvas);
            if (layer == 0) {
                Drawable drawable = foregroundDrawable;
                if (drawable != null) {
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(canvas);
                }
                drawable = shadowForegroundDrawable;
                if (drawable != null) {
                    drawable.setBounds(0, 0, getWidth(), getContext().getResources().getDimensionPixelSize(R.dimen.recording_poster_shadow_height));
                    drawable.draw(canvas);
                }
            }
            if (layer > 0) {
                // Rear layers get darker: layer 1 uses alpha 111 and layer 2 uses 144 out of 255.
                dimPaint.setAlpha((layer * 33) + 78);
                canvas.drawRect(0.0f, 0.0f, width, height, dimPaint);
            }
            // Inset by half the stroke width so the whole stroke falls inside the card; a 2 px
            // stroke is drawn 1 px in from each edge.
            canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, strokePaint);
            if (layer == 0) {
                // Only the front card gets the highlight border.
                drawHighlightBorder(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (stacked) {
            drawStacked(canvas);
            return;
        }
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Filled first so transparent parts of the image show the card color.
        canvas.drawRect(0.0f, 0.0f, width, height, fillPaint);
        super.onDraw(canvas);
        Drawable drawable = foregroundDrawable;
        if (drawable != null) {
            // Not given bounds here; setForegroundCompat and onSizeChanged set them.
            drawable.draw(canvas);
        }
        drawable = shadowForegroundDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        float strokeWidth = strokePaint.getStrokeWidth() / 2.0f;
        canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, strokePaint);
        drawHighlightBorder(canvas);
    }

    public final void drawHighlightBorder(Canvas canvas) {
        if (highlight || checked) {
            // Divided by the horizontal scale so the border keeps its on-screen width when the
            // view is scaled: 6 px at scaleX 1.5 is drawn as 4 px and shows as 6 px.
            float highlightStrokeWidth = this.highlightStrokeWidth / getScaleX();
            highlightPaint.setStrokeWidth(highlightStrokeWidth);
            // Halved to inset the rectangle so the stroke stays inside the view.
            highlightStrokeWidth /= 2.0f;
            canvas.drawRect(highlightStrokeWidth, highlightStrokeWidth, getWidth() - highlightStrokeWidth, getHeight() - highlightStrokeWidth, highlightPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Below API 23 this is the field; from 23 on it is the platform foreground.
        Drawable foregroundCompat = getForegroundCompat();
        if (foregroundCompat != null) {
            foregroundCompat.setBounds(0, 0, getWidth(), getHeight());
        }
        foregroundCompat = shadowForegroundDrawable;
        if (foregroundCompat != null) {
            foregroundCompat.setBounds(0, 0, getWidth(), getContext().getResources().getDimensionPixelSize(R.dimen.recording_poster_shadow_height));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            foregroundCompat = getForeground();
            if (foregroundCompat != null) {
                foregroundCompat.setBounds(0, 0, getWidth(), getHeight());
            }
        }
    }

    public final void setBackgroundCompat(int color) {
        // An unchanged color returns early; a new one updates fillPaint, which both draw paths use
        // for the card fill.
        if (backgroundColor == color) {
            return;
        }
        backgroundColor = color;
        fillPaint.setColor(color);
    }

    public final void setChecked(boolean value) {
        if (checked == value) {
            return;
        }
        checked = value;
        invalidate();
    }

    public final void setForegroundCompat(Drawable drawable) {
        if (Intrinsics.areEqual(getForegroundCompat(), drawable)) {
            return;
        }
        if (drawable != null) {
            // Sized to the current view size; onSizeChanged resizes it when the view changes size.
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the platform foreground takes the drawable and the method returns before
            // the field or invalidate are touched.
            setForegroundApi23(drawable);
            return;
        }
        foregroundDrawable = drawable;
        invalidate();
    }

    public final void setHighlight(boolean highlight) {
        if (this.highlight == highlight) {
            return;
        }
        this.highlight = highlight;
        invalidate();
    }

    public final void setShadowForegroundDrawable(Drawable shadowDrawable) {
        if (shadowDrawable != null) {
            // Height comes from a dimension resource, so the shadow covers only a top band of the
            // card.
            shadowDrawable.setBounds(0, 0, getWidth(), getContext().getResources().getDimensionPixelSize(R.dimen.recording_poster_shadow_height));
        }
        shadowForegroundDrawable = shadowDrawable;
        invalidate();
    }

    public final void setStacked(boolean stacked) {
        this.stacked = stacked;
        invalidate();
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The highlight border follows visibility: shown while visible, cleared when not.
        setHighlight(visible);
    }

    private static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
