/*
 * Turns each channel's events in a time window into EventCells holding copied text, cumulative
 * character widths, pixel bounds, and the positions of text, icons and badges after truncation.
 * layoutChannels pulls events in time order from the EventStore and asks findCell for a cell with
 * the same title from the channel's previous row. It refills that cell only when the event
 * differs, and positionCell then converts times to pixels and calls wrapText when the placement
 * may have changed. Cells from the previous row that were not claimed go to a pool, which
 * obtainCell draws from before allocating. The data source, time renderer and metrics must all be
 * set before layoutChannels produces any output.
 */
package app.epg.navigation;

import app.epg.model.EventCell;
import app.epg.model.EventStore;
import app.epg.model.Keyed;
import app.epg.render.event.EventRenderer;
import epg.timeline.TimeLineRenderer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProgramTextLayouter<T extends EventStore.EventData> {

    public TimeLineRenderer timeRenderer;
    public EventRenderer metrics;
    /**
     * Holds the last row built for each channel id. The same lists are added to output, so a later
     * layoutChannels call removes cells from lists that a caller received earlier.
     */
    public final Map<String, LinkedList<EventCell>> cellsByChannel;
    /**
     * Pool of cells that belong to no row; obtainCell takes from it before allocating.
     */
    public final LinkedList<EventCell> recycledCells;
    public EventStore<T> dataSource;

    public ProgramTextLayouter() {
        this.cellsByChannel = new HashMap<>();
        this.recycledCells = new LinkedList<>();
    }

    public void setDataSource(EventStore<T> dataSource) {
        this.dataSource = dataSource;
    }

    public void setTimeRenderer(TimeLineRenderer timeRenderer) {
        this.timeRenderer = timeRenderer;
    }

    public void setMetrics(EventRenderer metrics) {
        this.metrics = metrics;
    }

    /**
     * @param startTime    begin of the first epg column
     * @param visibleRight end time of the last epg column
     * @param channels     list of EPG entries
     * @param output       list to insert layout information into
     */
    public void layoutChannels(long startTime, long visibleRight, List<Keyed> channels, List<List<EventCell>> output) {
        // Output is cleared first, so a missing data source, time renderer or metrics yields an
        // empty result.
        output.clear();

        EventStore<T> eventStore = this.dataSource;
        if (eventStore == null) {
            return;
        }
        TimeLineRenderer timeRenderer = this.timeRenderer;
        if (timeRenderer == null) {
            return;
        }
        EventRenderer metrics = this.metrics;
        if (metrics == null) {
            return;
        }

        double timeToPixels = timeRenderer.getPixelsPerMillis();
        float hPadding = metrics.getHorizontalPadding();
        float dotSize = metrics.getEllipsisWidth();
        float charSpacing = metrics.getCellMarginRight();
        float adjustForImages = metrics.getDrawableMargin();

        // event data can be altered with each call to add/update
        T element = eventStore.newEvent();
        for (int epgChannelIndex = 0, channelsSize = channels.size(); epgChannelIndex < channelsSize; epgChannelIndex++) {
            Keyed epgEntry = channels.get(epgChannelIndex);
            String channelId = epgEntry.getKey();
            LinkedList<EventCell> row = new LinkedList<>();

            for (long startPoint = startTime; startPoint < visibleRight; ) {
                // A non-zero result from addEventWithoutEnd falls back to updateEvent bounded by
                // visibleRight; if that also returns non-zero, the channel's row ends.
                if (eventStore.addEventWithoutEnd(channelId, startPoint, element) != 0) {
                    if (eventStore.updateEvent(channelId, startPoint, visibleRight, element) != 0) {
                        break;
                    }
                }
                EventCell cell = findCell(channelId, element.title, startTime);
                // A reused cell keeps its text and widths unless its title differs or its stored
                // duration is below the event's sortOrder.
                if (!element.title.equals(cell.eventId) || cell.duration < element.sortOrder) {
                    fillCell(element, cell);
                }
                positionCell(cell, startTime, timeToPixels, hPadding, dotSize, adjustForImages, charSpacing);
                row.offer(cell);
                // The next lookup starts one millisecond past this event's end.
                startPoint = element.end + 1;
            }
            LinkedList<EventCell> oldRow = cellsByChannel.get(channelId);
            if (oldRow != null && !oldRow.isEmpty()) {
                // Cells still in the old row were not claimed by findCell, so they are pooled
                // before the new row replaces it.
                recycledCells.addAll(oldRow);
            }
            cellsByChannel.put(channelId, row);
            output.add(row);
        }
    }

    /**
     * cacheHits counts cells found by title, cacheMisses counts every obtainCell call, and
     * allocatedCells counts only cells created because the pool was empty.
     */
    public long cacheMisses;
    public long cacheHits;
    public long allocatedCells;

    public final EventCell findCell(String channelId, String eventTitle, long startTime) {
        LinkedList<EventCell> epgColumns = cellsByChannel.get(channelId);
        if (epgColumns != null && !epgColumns.isEmpty()) {
            // Cells at the front of the old row that end before startTime are removed and pooled;
            // if that empties the row, a pooled or new cell is returned.
            EventCell cell = epgColumns.get(0);

            // recycle cells that end before the visible start
            while (cell.end < startTime) {
                epgColumns.removeFirst();
                recycleCell(cell);
                if (epgColumns.isEmpty()) {
                    return obtainCell();
                }
                cell = epgColumns.get(0);
            }

            for (Iterator<EventCell> iterator = epgColumns.iterator(); iterator.hasNext(); ) {
                cell = iterator.next();
                // Matches by exact title against eventId. The first match is removed from the old
                // row, so it cannot be claimed twice and is not pooled afterwards.
                if (eventTitle.equals(cell.eventId)) {
                    cacheHits++;
                    iterator.remove();
                    return cell;
                }
            }
        }
        return obtainCell();
    }

    public final EventCell obtainCell() {
        cacheMisses++;
        EventCell cell = recycledCells.pollFirst();
        if (cell != null) {
            // Resetting textX to the sentinel makes positionCell treat the reused cell as freshly
            // filled and wrap its text.
            cell.textX = -Float.MAX_VALUE;
            return cell;
        }

        allocatedCells++;
        return new EventCell();
    }

    public final void recycleCell(EventCell cell) {
        recycledCells.offer(cell);
    }

    public final void fillCell(EventStore.EventData event, EventCell eventCell) {
        eventCell.eventId = event.title;
        eventCell.start = event.start;
        eventCell.end = event.end;
        eventCell.textLength = 0;
        eventCell.textX = -Float.MAX_VALUE;
        eventCell.textOffset = 0;
        eventCell.duration = event.sortOrder;

        // Copies exactly four entries of event.icons into badges and of event.overlays into icons,
        // so all four arrays need at least four slots.
        System.arraycopy(event.icons, 0, eventCell.badges, 0, 4);
        System.arraycopy(event.overlays, 0, eventCell.icons, 0, 4);

        char[] cellText = eventCell.text;
        String summary = event.summary;
        // A null or empty summary leaves no text: column is 0 and ellipsisWidth is -1.
        if (summary == null || summary.isEmpty()) {
            cellText[0] = 0;
            eventCell.column = 0;
            eventCell.ellipsisWidth = -1;
            return;
        }

        int summaryLength = summary.length();
        int eventTextCount = Math.min(summaryLength, cellText.length);

        int breakIdx = eventTextCount + 1;
        if (breakIdx < cellText.length) {
            cellText[breakIdx] = 0;
        } else if (summaryLength > cellText.length) {
            // Reached only when the summary is longer than the char buffer, so the copied text is
            // cut short.
            eventCell.ellipsisWidth = -Float.MAX_VALUE;
        }

        float[] charWidths = eventCell.charWidths;
        eventCell.column = eventTextCount;

        summary.getChars(
            0,
            eventTextCount,
            cellText,
            0
        );

        // accumulated char width for quick access
        metrics.measureCharWidths(cellText, eventTextCount, charWidths);
        // After the prefix sum, charWidths[i] is the width of the first i+1 chars: widths 5, 6 and
        // 4 become 5, 11 and 15, which wrapText compares against the free width.
        for (int cIdx = 1; cIdx < eventTextCount; cIdx++) {
            charWidths[cIdx] += charWidths[cIdx - 1];
        }
    }

    public final void positionCell(
        EventCell cell,
        long viewStart,
        double pixelsPerMilli,
        float paddingStart,
        float ellipsisWidth,
        float itemWidth,
        float spaceWidth
    ) {
        // Times become pixels relative to viewStart: a start 60000 ms after it at 0.005 pixels per
        // ms gives left 300. right is pulled in by spaceWidth, which the caller fills with the
        // cell's right margin.
        long timeToStart = (cell.start - viewStart);
        long timeToEnd = (cell.end - viewStart);

        cell.left = (float)(timeToStart * pixelsPerMilli);
        cell.right = (float)(timeToEnd * pixelsPerMilli) - spaceWidth;

        // Only re-wrap the text when its position changed or the cell is clipped.
        float prevX = cell.textX;
        float nextX;
        // Text is pinned to x 0 when the padded left edge would fall off screen.
        boolean positionClipped = cell.left + paddingStart < 0;
        if (positionClipped) {
            nextX = 0;
        } else {
            nextX = cell.left;
        }
        cell.textX = nextX; // clipped cells keep their text at the left edge

        // Moving right re-wraps only cells that were truncated, freshly filled (the
        // -Float.MAX_VALUE sentinel is below any position) or clipped. Moving left always
        // re-wraps, and an unchanged position re-wraps only when clipped.
        if (prevX < nextX) {
            if (cell.column > cell.textLength) {
                // the text was cut off before
                wrapText(cell, paddingStart, ellipsisWidth, itemWidth);
            } else if (prevX == -Float.MAX_VALUE) {
                // freshly filled cell
                wrapText(cell, paddingStart, ellipsisWidth, itemWidth);
            } else if (positionClipped) {
                wrapText(cell, paddingStart, ellipsisWidth, itemWidth);
            }
        } else if (prevX > nextX) {
            wrapText(cell, paddingStart, ellipsisWidth, itemWidth);
        } else if (positionClipped) {
            wrapText(cell, paddingStart, ellipsisWidth, itemWidth);
        }
    }

    public final void wrapText(EventCell cell, float paddingStart, float ellipsisWidth, float itemWidth) {
        float[] widths = cell.charWidths;
        // The free width between textX and right, less padding on both sides.
        float targetWidth = cell.right - cell.textX - 2 * paddingStart;

        // Badges and icons are counted up to the first null, and -1 is written after the last
        // entry when there is room, ending each offset list.
        int descendantCount = 0;
        for (int i = 0, len = cell.badges.length; i < len; i++) {
            if (cell.badges[i] == null) {
                break;
            }
            descendantCount++;
        }

        if (descendantCount < cell.badgeOffsets.length) {
            cell.badgeOffsets[descendantCount] = -1;
        }

        int drawableCount = 0;
        for (int i = 0, len = cell.icons.length; i < len; i++) {
            if (cell.icons[i] == null) {
                break;
            }
            drawableCount++;
        }

        if (drawableCount < cell.iconOffsets.length) {
            cell.iconOffsets[drawableCount] = -1;
        }

        float xOffset = 0f;
        float drawables = 0f;

        for (int i = 0; i < descendantCount; i++) {
            drawables += itemWidth + cell.badges[i].getIntrinsicWidth();
        }
        for (int i = 0; i < drawableCount; i++) {
            drawables += itemWidth + cell.icons[i].getIntrinsicWidth();
        }

        // not enough room for text
        float textLeft = targetWidth - drawables;
        // When even an ellipsis does not fit, no text is kept and only the drawables are fitted.
        if (textLeft < ellipsisWidth) {
            cell.textLength = 0;
            cell.ellipsisWidth = -1f;

            if (drawableCount > 0 || descendantCount > 0) {

                // Drops badges from the last one, then icons from the last one, until the
                // drawables fit; the ones kept are placed icons first, then badges. Example:
                // target 50, itemWidth 4, badges 20 and 20, icon 10 gives capacity 58; dropping
                // the last badge leaves 34, so the icon sits at 0 and one badge at 14.
                float capacity = drawables - itemWidth;
                int itemLen = -1;
                int iconCount = drawableCount;
                int badgeCount = descendantCount - 1;

                while (badgeCount >= 0) {
                    if (capacity <= targetWidth) {
                        itemLen = badgeCount + 1;
                        break;
                    }

                    capacity -= cell.badges[badgeCount].getIntrinsicWidth() + itemWidth;
                    badgeCount--;
                }
                if (capacity > targetWidth) {
                    itemLen = -1;
                }

                int iconLen = -1;
                iconCount--;

                while (iconCount >= 0) {
                    if (capacity <= targetWidth) {
                        iconLen = iconCount + 1;
                        break;
                    }
                    capacity -= cell.icons[iconCount].getIntrinsicWidth() + itemWidth;
                    iconCount--;
                }

                if (iconLen > 0) {
                    if (iconLen < cell.iconOffsets.length) {
                        cell.iconOffsets[iconLen] = -1;
                    }
                    for (int i = 0; i < iconLen; i++) {
                        cell.iconOffsets[i] = xOffset;
                        xOffset += itemWidth + cell.icons[i].getIntrinsicWidth();
                    }
                } else {
                    cell.iconOffsets[0] = -1;
                }

                if (itemLen > 0) {
                    if (itemLen < cell.badgeOffsets.length) {
                        cell.badgeOffsets[itemLen] = -1;
                    }
                    for (int i = 0; i < itemLen; i++) {
                        cell.badgeOffsets[i] = xOffset;
                        xOffset += itemWidth + cell.badges[i].getIntrinsicWidth();
                    }
                } else {
                    cell.badgeOffsets[0] = -1;
                }
            } else {
                cell.badgeOffsets[0] = -1;
                cell.iconOffsets[0] = -1;
            }
            return;
        }

        // Scans from the full text down for the longest prefix within textLeft; room for the
        // ellipsis is reserved only after the full text fails. Prefix widths 5, 11, 15, 22 with
        // textLeft 20 and ellipsis 3: 22 fails, leaving 17, and 15 fits, so 3 chars are kept.
        int targetIndex = 0;
        int columnCount = cell.column - 1;

        for (int col = columnCount; col >= 0; col--) {
            if (widths[col] <= textLeft) {
                targetIndex = col + 1;
                break;
            } else if (col == columnCount) {
                textLeft -= ellipsisWidth;
            }
        }

        // In the truncated layout, trailing whitespace is dropped, then icons, kept text, ellipsis
        // and badges follow one another.
        if (targetIndex < cell.column) {
            // drop trailing whitespace before the ellipsis
            while (targetIndex > 0) {
                char c = cell.text[targetIndex - 1];
                if (!(Character.isWhitespace(c) || Character.isSpaceChar(c))) {
                    break;
                }
                targetIndex--;
            }

            for (int i = 0; i < drawableCount; i++) {
                cell.iconOffsets[i] = xOffset;
                xOffset += itemWidth + cell.icons[i].getIntrinsicWidth();
            }

            cell.textOffset = xOffset;
            cell.textLength = targetIndex;
            if (targetIndex > 0) {
                // Holds the width of the kept prefix, where the ellipsis begins after the text; it
                // is 0 when nothing is kept.
                cell.ellipsisWidth = widths[targetIndex - 1];
            } else {
                cell.ellipsisWidth = 0;
            }

            xOffset += cell.ellipsisWidth;
            xOffset += ellipsisWidth;
            xOffset += itemWidth;

            for (int i = 0; i < descendantCount; i++) {
                cell.badgeOffsets[i] = xOffset;
                xOffset += itemWidth + cell.badges[i].getIntrinsicWidth();
            }
            return;
        } else {
            // text will fit inside cell bound - reset here
            cell.textLength = targetIndex;
            // Also reached for empty text, where column is 0 and no prefix is scanned.
            cell.ellipsisWidth = -1f;
        }

        // The untruncated layout places icons, then the full text, then badges after one itemWidth
        // gap.
        for (int i = 0; i < drawableCount; i++) {
            cell.iconOffsets[i] = xOffset;
            xOffset += itemWidth + cell.icons[i].getIntrinsicWidth();
        }
        cell.textOffset = xOffset;
        if (targetIndex > 0) {
            xOffset += widths[targetIndex - 1];
        }

        xOffset += itemWidth;
        for (int i = 0; i < descendantCount; i++) {
            cell.badgeOffsets[i] = xOffset;
            xOffset += itemWidth + cell.badges[i].getIntrinsicWidth();
        }
    }
}
