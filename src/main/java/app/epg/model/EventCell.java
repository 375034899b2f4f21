package app.epg.model;

import android.graphics.drawable.Drawable;

/**
 * Represents a single event placed on the EPG.
 */
public class EventCell {

    /**
     * The id associated with this event.
     */
    public String eventId;
    /**
     * The event start time.
     */
    public long start;
    /**
     * The event end time.
     */
    public long end;
    /**
     * The duration of the event.
     */
    public long duration;
    /**
     * The bounds of the cell for this event.
     */
    public float left, right;
    /**
     * The x position where the text of the event should be drawn.
     */
    public float textX = Float.MIN_VALUE;
    /**
     * The column where the event was placed.
     */
    public int column;
    /**
     * A buffer containing the text for the current event.
     */
    public final char[] text = new char[80];
    /**
     * A buffer containing the width of each of the characters above.
     */
    public final float[] charWidths = new float[80];
    /**
     * The x offset of the ellipsis relative to the text, or a negative value if no ellipsis is drawn.
     */
    public float ellipsisWidth;
    /**
     * The length of the text.
     */
    public int textLength;
    /**
     * The badges for this event.
     */
    public final Drawable[] badges = new Drawable[4];
    /**
     * The x-offset for each badge.
     */
    public final float[] badgeOffsets = new float[4];
    /**
     * The icons for this event.
     */
    public final Drawable[] icons = new Drawable[4];
    /**
     * The x-offset for each icon.
     */
    public final float[] iconOffsets = new float[4];

    /**
     * Additional x offset applied to the text and the ellipsis.
     */
    public float textOffset;
}
