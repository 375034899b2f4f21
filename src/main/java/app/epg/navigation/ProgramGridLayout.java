/*
 * Lays out and draws the channel column of the guide as a vertically scrolling list of
 * equal-height rows. layoutCells asks the ChannelRenderer for one rect per row slot until the view
 * height is filled, plus one extra row, and derives rowHeight, columnStart and pageSize from those
 * rects. Until a layout succeeds, rowHeight stays non-positive and row lookup, scrolling and
 * drawing do nothing. The scroll position is a pixel offset, scrollY, set either directly or by a
 * Scroller that drawRows advances frame by frame. drawRows maps scrollY to the first channel and a
 * partial-row pixel offset, tells the view when the first row changes, and draws the visible
 * channels into the rect slots.
 */
package app.epg.navigation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import app.epg.model.Keyed;
import app.epg.render.channel.ChannelRenderer;

import com.elrodor.tvepg.view.EPGView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class ProgramGridLayout implements ProgramGridData {
    public final EPGView view;

    public List<Keyed> channels;
    public ChannelRenderer cellRenderer;
    /**
     * One rect per row slot from the last layoutCells, reused across layouts; each rect is a
     * screen position, not a channel index.
     */
    public final List<Rect> cellRects;
    /**
     * Non-null only while a smooth scroll started by scrollToRow is pending; drawRows clears it
     * once the scroll has finished.
     */
    public Scroller scroller;
    public final Interpolator interpolator;
    public int scrollY;
    public int lastRowIndex;
    public int rowHeight;
    public int columnStart;
    public int pageSize;


    public ProgramGridLayout(EPGView view) {
        this.view = view;
        this.scrollY = 0;
        // Starting at -1 makes the first drawRows report row 0 through onFirstRowChanged;
        // rowHeight -1 marks the layout as not done yet.
        this.lastRowIndex = -1;
        this.rowHeight = -1;
        this.cellRects = new ArrayList<>();
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public void setCellRenderer(ChannelRenderer cellRenderer) {
        // The previous renderer is detached before the swap; cellRects keep the old geometry until
        // layoutCells runs again.
        ChannelRenderer oldRenderer = this.cellRenderer;
        if (oldRenderer != null) {
            oldRenderer.detach();
        }

        this.cellRenderer = cellRenderer;
        this.view.onContentChanged();
    }

    @Override
    public int getFirstRow() {
        if (rowHeight <= 0) {
            return 0;
        }
        // A running scroller is advanced as a side effect and its Y is stored in scrollY; for
        // example, scrollY 250 with rowHeight 100 gives row 2.
        Scroller scroller = this.scroller;
        if (scroller != null) {
            scroller.computeScrollOffset();
            scrollY = scroller.getCurrY();
        }
        return scrollY / rowHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getColumnStart() {
        return columnStart;
    }

    public int getLastRowBottom() {
        if (channels == null || cellRects.isEmpty()) {
            return -1;
        }
        return cellRects.get(cellRects.size() - 1).bottom;
    }

    public int getLastVisibleRow() {
        if (rowHeight <= 0) {
            return 0;
        }
        // The last rect is the extra row below the page, so it is not counted: 6 rects with the
        // first row at 10 give 15.
        int visibleRows = Math.max(0, cellRects.size() - 1);
        return getFirstRow() + visibleRows;
    }

    public List<Keyed> getVisibleChannels() {
        if (channels == null) {
            return Collections.emptyList();
        }
        int adapterPosition = getFirstRow();

        // Bounded by both the channels remaining and the rect slots minus the extra row; subList
        // returns a view backed by channels.
        int additionalLines = Math.min(channels.size() - adapterPosition, Math.max(0, cellRects.size() - 1));
        int endPosition = adapterPosition + additionalLines;
        return channels.subList(
            adapterPosition,
            endPosition
        );
    }


    public void setChannels(List<Keyed> channels) {
        this.channels = channels;
        view.onContentChanged();
    }

    @Override
    public List<Keyed> getChannels() {
        return channels;
    }

    /**
     * Scroll to the row
     *
     * @param adapterPosition the first position to show on the screen
     * @param smooth          animate the scrolling to the new position
     * @return false if there are no channels, the position is negative or nothing is laid out
     */
    public boolean scrollToRow(int adapterPosition, boolean smooth) {
        if (channels == null || adapterPosition < 0 || rowHeight <= 0) {
            return false;
        }
        // Clamps so that a full page stays filled: with 50 channels and pageSize 4, a request for
        // 48 becomes 46; fewer channels than a page clamp to 0.
        int maxPosition = channels.size() - pageSize;
        adapterPosition = Math.max(0, Math.min(maxPosition, adapterPosition));
        Scroller currentScroller = scroller;
        if (currentScroller != null) {
            currentScroller.abortAnimation();
        }
        if (!smooth) {
            scroller = null;
            // An immediate jump notifies the view only if the pixel position actually changed.
            int nextScrollY = adapterPosition * rowHeight;
            if (nextScrollY != scrollY) {
                scrollY = nextScrollY;
                lastRowIndex = this.getFirstRow();
                view.onFirstRowChanged();
            }

        } else {
            int rowHeight = this.rowHeight;
            if (rowHeight > 0) {
                int newY = adapterPosition * rowHeight;
                int dy = newY - scrollY;
                if (dy != 0) {
                    Scroller newScroller = new Scroller(view.getContext(), interpolator);
                    // Animates from the current scrollY over 100 ms. The scroller only advances
                    // when drawRows or getFirstRow runs, so a frame is requested here.
                    newScroller.startScroll(0, scrollY, 0, dy, 100);
                    view.postInvalidateOnAnimation();
                    scroller = newScroller;
                }
            }
        }
        return true;
    }

    public void layoutCells(int left, int top, int right, int bottom) {
        if (cellRenderer == null) {
            return;
        }

        int height = bottom - top;

        // Previous rects are reused through this stack, so a relayout allocates only when more
        // rows are needed.
        Stack<Rect> rectCache = new Stack<>();

        rectCache.addAll(cellRects);
        cellRects.clear();

        int verticalPos = 0;
        // layoutComplete turns true on the row that first reaches the height and false again on
        // the next one, giving one extra row: height 500 with 120-pixel rows stops at 720 with 6
        // rects.
        boolean layoutComplete = false;
        // lay out rows until the height is filled, plus one extra row
        for (int index = 0; verticalPos < height || layoutComplete; index++) {
            Rect cellRect;
            if (rectCache.isEmpty()) {
                cellRect = new Rect();
            } else {
                cellRect = rectCache.pop();
            }
            // Each rect starts as the full bounds, and the renderer narrows it to the slot for
            // this index.
            cellRect.set(left, top, right, bottom);

            cellRenderer.getChannelRect(index, cellRect);

            int cellHeight = cellRect.height();
            if (cellHeight == 0) {
                // A zero-height rect stops layout at once, leaving rowHeight, columnStart and
                // pageSize from the previous layout.
                return;
            }
            verticalPos += cellHeight;
            cellRects.add(cellRect);
            layoutComplete = verticalPos >= height && !layoutComplete;
        }

        if (!cellRects.isEmpty()) {
            // Row height comes from the first rect, and pageSize counts the whole rows that fit:
            // 500 / 120 = 4.
            this.rowHeight = cellRects.get(0).height();
            this.columnStart = cellRenderer.getWidth();
            this.pageSize = height / rowHeight;
        }

        rectCache.clear();
    }

    /**
     * @param canvas the canvas to draw on
     * @return the height of the drawn content
     */
    public int drawRows(Canvas canvas) {
        ChannelRenderer cellRenderer = this.cellRenderer;
        List<Keyed> channels = this.channels;
        if (cellRenderer == null || channels == null || rowHeight <= 0) {
            return 0;
        }

        int scrollY = this.scrollY;
        Scroller scroller = this.scroller;
        if (scroller != null) {
            // A finished scroller contributes its final Y and is dropped; a running one is
            // advanced and another frame is requested, so drawing drives the smooth scroll.
            if (scroller.isFinished()) {
                scrollY = scroller.getCurrY();
                this.scrollY = scrollY;
                this.scroller = null;
            } else {
                scroller.computeScrollOffset();
                scrollY = scroller.getCurrY();
                this.scrollY = scrollY;
                view.postInvalidateOnAnimation();
            }
        }

        int rowHeight = this.rowHeight;
        // Splits scrollY into a channel index and a pixel remainder: 250 with 100-pixel rows
        // starts at channel 2 and shifts all rows up 50 pixels.
        int adapterPosition = scrollY / rowHeight;
        int modulo = scrollY % rowHeight;

        if (adapterPosition != lastRowIndex) {
            lastRowIndex = adapterPosition;
            view.onFirstRowChanged();
        }
        // At most one channel is drawn per rect slot, and drawing stops at the end of the list.
        int additionalLines = Math.min(channels.size() - adapterPosition, cellRects.size());
        int endPosition = adapterPosition + additionalLines;

        if (modulo != 0) {
            canvas.save();
            canvas.translate(0, -modulo);
        }
        view.setRowOffset(-modulo);
        int rectIdx = 0;
        while (adapterPosition < endPosition) {
            cellRenderer.drawChannel(
                rectIdx,
                canvas,
                channels.get(adapterPosition),
                cellRects.get(rectIdx)
            );
            adapterPosition++;
            rectIdx++;
        }
        if (modulo != 0) {
            canvas.restore();
        }

        // The height is counted in whole rows drawn, regardless of the partial offset.
        return rowHeight * rectIdx;
    }

}
