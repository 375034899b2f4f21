package app.epg.render.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import epg.font.FontLoader;
import app.epg.model.EventCell;
import app.R;

import java.util.List;

/**
 * Renders events on the EPG.
 */
public class DefaultEventRenderer implements EventRenderer {

    public final TextPaint textPaint;
    public float horizontalPadding;
    public float cellMarginRight;
    public float drawableMargin;

    public int scrollY;
    public float textY, textBaseline;
    public float ellipsisWidth;
    public float rowHeight;

    public Paint backgroundPaint;

    public int backgroundColor;

    public int focusBackgroundColor;

    public float marginBottom;

    public DefaultEventRenderer(final Context context, final AttributeSet attrs, final int defStyle) {
        // Any attribute missing from the style falls back to the default given in its getter
        // below.
        final TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.DefaultEventRenderer, defStyle, 0);
        // setup paint
        textPaint = new TextPaint();

        horizontalPadding = appearance.getDimension(R.styleable
                .DefaultEventRenderer_horizontalContentPadding, 0);
        cellMarginRight = appearance.getDimension(R.styleable.DefaultEventRenderer_cellMarginRight, 0);
        drawableMargin = appearance.getDimension(R.styleable.DefaultEventRenderer_drawableMargin, 0);
        final int color = appearance.getColor(R.styleable.DefaultEventRenderer_textColor, Color.WHITE);

        // The fallback of 20 is used as a raw pixel size, since getDimension returns pixels.
        final float textSize = appearance.getDimension(R.styleable.DefaultEventRenderer_textSize, 20);
        final Typeface font = FontLoader.loadFont(context, appearance, R.styleable.DefaultEventRenderer_font);
        textPaint.setTypeface(font != null ? font : Typeface.DEFAULT);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);

        backgroundColor = appearance.getColor(R.styleable.DefaultEventRenderer_backgroundColor, Color.TRANSPARENT);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        focusBackgroundColor = appearance.getColor(R.styleable.DefaultEventRenderer_focusBackgroundColor, Color.TRANSPARENT);

        marginBottom = appearance.getDimension(R.styleable.DefaultEventRenderer_marginBottom, 0);
        // Must run after the typeface and text size are set, because the baseline and ellipsis
        // width are measured with them.
        updateMetrics();
        appearance.recycle();
    }

    @Override
    public float getCellMarginRight() {
        return cellMarginRight;
    }

    @Override
    public float getEllipsisWidth() {
        return ellipsisWidth;
    }

    @Override
    public float getDrawableMargin() {
        return drawableMargin;
    }

    @Override
    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    /**
     * Recomputes textBaseline and ellipsisWidth from the current paint. textY is only derived in
     * setRowLayout, so call that again afterwards.
     */
    public final void updateMetrics() {
        final Rect bounds = new Rect();
        // The sample mixes tall and descending glyphs so the bounds cover the full text height; 15
        // is the sample's length.
        textPaint.getTextBounds("AaFfWwjJpP\u00e9\u00eb\u00c9\u00c7\u00e7", 0, 15, bounds);
        // Offset from the row middle to the baseline. For example, a bounds height of 20 and a
        // descent of 5 give 5; with rowHeight 60, setRowLayout then sets textY to 35.
        textBaseline = bounds.height() / 2f - textPaint.descent();

        ellipsisWidth = textPaint.measureText("\u2026");
    }

    /**
     * widths must hold at least count entries.
     */
    @Override
    public void measureCharWidths(char[] text, int count, float[] widths) {
        textPaint.getTextWidths(text, 0, count, widths);
    }

    /**
     * The new typeface changes the metrics, but textY stays stale until setRowLayout is called
     * again.
     */
    public void setTypeface(final Typeface typeface) {
        textPaint.setTypeface(typeface);
        updateMetrics();
    }

    @Override
    public void setRowLayout(final float rowHeight, int scrollY) {
        // Text is vertically centered around the middle
        this.textY = rowHeight / 2f + textBaseline;
        // textY is relative to the row top; drawEvents adds each row's top to it.
        this.scrollY = scrollY;
        this.rowHeight = rowHeight;
    }

    @Override
    public void drawEvents(final Canvas canvas, final List<List<EventCell>> rows, final String focusScheduleEventId) {
        // All rows have the same height
        float scrollY = this.scrollY;
        for (int rowIndex = 0, size = rows.size(); rowIndex < size; rowIndex++) {
            final List<EventCell> cells = rows.get(rowIndex);
            for (final EventCell cell : cells) {
                // eventId must be non-null. A null focus id matches no cell.
                final boolean isFocus = cell.eventId.equals(focusScheduleEventId);
                // The shared paint's colour is reset for every cell, so focus colour never leaks
                // into the next cell.
                if (backgroundPaint != null) {
                    if (isFocus)
                        backgroundPaint.setColor(focusBackgroundColor);
                    else
                        backgroundPaint.setColor(backgroundColor);
                    // marginBottom leaves a gap of that height below each cell's background.
                    canvas.drawRect(cell.left, scrollY, cell.right, scrollY + rowHeight - marginBottom, backgroundPaint);
                }

                // Draw text
                final float textX = cell.textX + horizontalPadding;

                canvas.drawText(cell.text, 0, cell.textLength, textX + cell.textOffset, textY + scrollY, textPaint);
                // A negative ellipsisWidth means no ellipsis. Otherwise it is the ellipsis x
                // offset from the text start.
                if (cell.ellipsisWidth >= 0) {
                    canvas.drawText("\u2026", textX + cell.ellipsisWidth + cell.textOffset, scrollY + textY, textPaint);
                }

                drawIcons(canvas, cell, textX, scrollY, isFocus);
                drawEventBody(canvas, cell, textX, scrollY, isFocus);
                drawOverflow(canvas, cell, scrollY, isFocus);
            }
            scrollY += rowHeight;
        }
    }

    /**
     * Draws the overflow indicator for a row.
     *
     * @param canvas the canvas to draw on.
     * @param cell   the event to render.
     * @param top    the top position of the row.
     * @param focus if the event is focused.
     */
    public void drawOverflow(final Canvas canvas, final EventCell cell, final float top, final boolean focus) {
        // The default renderer does not render an overflow indicator.
    }

    /**
     * Draws the icons for a row.
     *
     * @param canvas the canvas to draw on.
     * @param cell   the event to render.
     * @param x      the x position to start drawing at.
     * @param y      the y position of the row.
     * @param focus   if the event is focused.
     */
    public void drawIcons(final Canvas canvas, final EventCell cell, final float x, final float y, final boolean focus) {
        // Scanning stops at the first negative offset, so a negative value ends the icon list.
        // Every slot before it needs a non-null icon.
        for (int i = 0; i < cell.iconOffsets.length && cell.iconOffsets[i] >= 0; i++) {
            final Drawable drawable = cell.icons[i];
            final int iconLeft = (int) (cell.iconOffsets[i] + x);
            final int iconRight = iconLeft + drawable.getIntrinsicWidth();
            // Icons are vertically centred in the row. For example, rowHeight 60 and a 24 px icon
            // give a top of y + 18.
            final int iconTop = (int) (y + (rowHeight - drawable.getIntrinsicHeight()) / 2);
            final int iconBottom = iconTop + drawable.getIntrinsicHeight();

            drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Draws the body of a single event.
     *
     * @param canvas the canvas to draw on.
     * @param cell   the event to render.
     * @param x      the x position to start drawing at.
     * @param y      the y position of the row.
     * @param focus   if the event is focused.
     */
    public void drawEventBody(final Canvas canvas, final EventCell cell, final float x, final float y, final boolean focus) {
    }
}
