package app.epg.render.event;

import android.graphics.Canvas;

import app.epg.model.EventCell;

import java.util.List;

/**
 * drawEvents only reads the layout already stored in each EventCell (text, offsets, ellipsis).
 * Text height comes from setRowLayout, so that must be called before the first draw and again
 * after any layout change.
 */
public interface EventRenderer {

    /**
     * Notifies this renderer the layout supplied by EPG has changed.
     *
     * This can be called before {@link #drawEvents(Canvas, List, String)} is called (to provide the proper text layout),
     * or when the layout has changed.
     *
     * @param rowHeight the current height of a single row.
     * @param scrollY   the current Y scroll position.
     */
    void setRowLayout(final float rowHeight, int scrollY);

    /**
     * Draws events on the given canvas. The layout supplied by EPG is not altered.
     *
     * @param canvas               the canvas to draw on.
     * @param rows                 the events to draw.
     * @param focusScheduleEventId the event to focus.
     */
    void drawEvents(final Canvas canvas, final List<List<EventCell>> rows, final String focusScheduleEventId);

    /**
     * Measure char widths of the specified text.
     *
     * @param text   the text to measure.
     * @param count  the number of characters to measure.
     * @param widths initialized array that holds the output widths.
     */
    void measureCharWidths(final char[] text, final int count, final float[] widths);

    /**
     * Width of the ellipsis.
     *
     * @return the width of the ellipsis.
     */
    float getEllipsisWidth();

    /**
     * Amount of margin on the right side of every cell.
     *
     * @return the amount of margin on the right side of an event cell.
     */
    float getCellMarginRight();

    /**
     * The amount of padding on the left of the actual event content.
     *
     * @return the amount of padding on the left of the actual event content.
     */
    float getHorizontalPadding();

    /**
     * Corresponds to the drawable margin.
     *
     * @return the drawable margin.
     */
    float getDrawableMargin();
}
