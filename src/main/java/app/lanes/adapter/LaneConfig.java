/*
 * Holds eight integer layout settings for a lane as public mutable fields, with getters for all of
 * them and setters for six. The first constructor copies its arguments straight into the fields.
 * The second fills Kotlin default arguments from a bitmask and passes the result to the first. No
 * code here reads the values except the getters.
 */
package app.lanes.adapter;

import app.R;
import android.content.Context;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LaneConfig {
    public int startPadding;
    public int endPadding;
    /**
     * Holds -1 when left to the mask constructor's default, as do itemSpacing, leadingOffset and
     * trailingOffset, while startPadding and endPadding default to 0 instead.
     */
    public int itemLimit;
    public int itemSpacing;
    public int leadingOffset;
    public int trailingOffset;
    public int columnSpacing;
    /**
     * Neither this field nor startPadding has a setter, so both change only by writing the public
     * field.
     */
    public int rowSpacing;

    /**
     * The constructor takes context and reserved but stores neither. The other eight arguments go
     * into their fields with no range check, so a -1 default from the mask constructor stays -1.
     */
    public LaneConfig(Context context, int startPadding, int endPadding, int itemLimit, int itemSpacing, int leadingOffset, int trailingOffset, int columnSpacing, int reserved, int rowSpacing) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.itemLimit = itemLimit;
        this.itemSpacing = itemSpacing;
        this.leadingOffset = leadingOffset;
        this.trailingOffset = trailingOffset;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    public final int getColumnSpacing() {
        return this.columnSpacing;
    }

    public final int getEndPadding() {
        return this.endPadding;
    }

    public final int getItemLimit() {
        return this.itemLimit;
    }

    public final int getItemSpacing() {
        return this.itemSpacing;
    }

    public final int getLeadingOffset() {
        return this.leadingOffset;
    }

    public final int getRowSpacing() {
        return this.rowSpacing;
    }

    public final int getStartPadding() {
        return this.startPadding;
    }

    public final int getTrailingOffset() {
        return this.trailingOffset;
    }

    public final void onConfigChanged(int value) {
    }

    public final void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public final void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
    }

    public final void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public final void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public final void setLeadingOffset(int leadingOffset) {
        this.leadingOffset = leadingOffset;
    }

    public final void setTrailingOffset(int trailingOffset) {
        this.trailingOffset = trailingOffset;
    }

    // Kotlin default-arguments constructor: each set bit in the mask selects the default value.
    public LaneConfig(Context context, int startPadding, int endPadding, int itemLimit, int itemSpacing, int leadingOffset, int trailingOffset, int columnSpacing, int reserved, int rowSpacing, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets startPadding and endPadding to 0 and keeps the passed values for
        // the rest. Bit 1 (context) has no default. columnSpacing defaults to
        // R.dimen.poster_item_spacing as given. rowSpacing defaults to a pixel size read through
        // context, so context must be non-null when bit 512 is set.
        this(context, (mask & 2) != 0 ? 0 : startPadding, (mask & 4) != 0 ? 0 : endPadding, (mask & 8) != 0 ? -1 : itemLimit, (mask & 16) != 0 ? -1 : itemSpacing, (mask & 32) != 0 ? -1 : leadingOffset, (mask & 64) != 0 ? -1 : trailingOffset, (mask & 128) != 0 ? R.dimen.poster_item_spacing : columnSpacing, (mask & 256) != 0 ? -1 : reserved, (mask & 512) != 0 ? context.getResources().getDimensionPixelSize(R.dimen.overscan_padding_horizontal) : rowSpacing);
    }
}
