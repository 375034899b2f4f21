package com.elrodor.tvepg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.epg.model.EventCell;
import app.epg.model.EventStore;
import app.epg.model.Keyed;
import app.epg.model.Timed;
import app.epg.navigation.EpgSavedStateCreator;
import app.epg.navigation.ProgramGridData;
import app.epg.navigation.ProgramGridLayout;
import app.epg.navigation.ProgramNavigator;
import app.epg.navigation.ProgramTextLayouter;
import app.epg.navigation.SystemTimeSource;
import app.epg.render.channel.ChannelRenderer;
import app.epg.render.event.EventRenderer;
import epg.timeline.TimeLineRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Programme grid: a time bar across the top, channels down the side and one row of events per
 * channel. The channel rows and the vertical scroll live in a ProgramGridLayout, the event cells
 * come from a ProgramTextLayouter and the focused event from a ProgramNavigator; this view only
 * sizes them, draws them in order and passes focus changes on.
 */
public class EPGView<T extends EventStore.EventData> extends View {

    /**
     * Told by the navigator about every change of the focused event. direction is 0 on activate,
     * 1 previous channel, 2 next channel, 3 back in time and 4 forward in time.
     */
    public interface SelectionListener<T> {
        void onSelectionChanged(T item, int direction);
    }

    /**
     * Told about every focus change that the view has applied, with the navigator's direction.
     */
    public interface FocusListener<T> {
        void onFocusChanged(T item, int direction);
    }

    public final ProgramGridLayout channelContainer;
    public final ProgramTextLayouter<T> textLayouter;
    public final List<List<EventCell>> eventRows = new ArrayList<>();
    public final SelectionListener<T> selectionListener = new SelectionListener<T>() {
        @Override
        public void onSelectionChanged(T item, int direction) {
            onFocusMoved(item, direction);
        }
    };
    public ProgramNavigator<T> focusHelper;
    public TimeLineRenderer timeRenderer;
    public EventRenderer eventRenderer;
    public EventStore<T> dataProvider;
    public FocusListener<T> focusListener;
    public Timed timeProvider;
    // 0 puts the channel column on the left edge, 1 on the right edge.
    public int channelAlignment;
    // Negative part of the top row scrolled out of view, as last reported by the grid layout.
    public int rowOffset;
    // Event rows are laid out again on the next draw only when this is set, because every layout
    // asks the data provider for each visible channel.
    public boolean eventRowsDirty = true;

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        channelContainer = new ProgramGridLayout(this);
        textLayouter = new ProgramTextLayouter<>();
        timeProvider = new SystemTimeSource(this);
        setFocusHelper(new ProgramNavigator<T>(channelContainer, timeProvider));
    }

    public ProgramGridData getChannelContainer() {
        return channelContainer;
    }

    public void setChannelRenderer(ChannelRenderer renderer, int alignment) {
        // Attached before it is handed to the layout, which asks it for rects right away.
        renderer.attach(this, alignment);
        channelAlignment = alignment;
        channelContainer.setCellRenderer(renderer);
    }

    public void setTimeRenderer(TimeLineRenderer renderer) {
        timeRenderer = renderer;
        textLayouter.setTimeRenderer(renderer);
        focusHelper.setTimeWindow(renderer);
        onContentChanged();
    }

    public void setEPGEventRenderer(EventRenderer renderer) {
        eventRenderer = renderer;
        textLayouter.setMetrics(renderer);
        eventRowsDirty = true;
        invalidate();
    }

    public void setEPGDataProvider(EventStore<T> provider) {
        dataProvider = provider;
        textLayouter.setDataSource(provider);
        focusHelper.setDataSource(provider);
        refresh();
    }

    public void setFocusListener(FocusListener<T> listener) {
        focusListener = listener;
    }

    /**
     * The new navigator takes over the renderers and the data provider set so far; it keeps its
     * own clock.
     */
    public void setFocusHelper(ProgramNavigator<T> helper) {
        focusHelper = helper;
        helper.setListener(selectionListener);
        helper.setTimeWindow(timeRenderer);
        helper.setDataSource(dataProvider);
    }

    public void setTimeProvider(Timed provider) {
        timeProvider = provider;
        focusHelper.setClock(provider);
        invalidate();
    }

    public void setChannels(List<Keyed> channels) {
        channelContainer.setChannels(channels);
    }

    public long getWindowStartTime() {
        return timeRenderer != null ? timeRenderer.getStartTime() : 0;
    }

    public long getWindowEndTime() {
        return timeRenderer != null ? timeRenderer.getEndTime() : 0;
    }

    /**
     * The end is replaced by the one the visible width gives once the view has been laid out.
     */
    public void setTimeRange(long startTime, long endTime) {
        if (timeRenderer == null) {
            return;
        }
        timeRenderer.setTimeRange(startTime, endTime);
        eventRowsDirty = true;
        invalidate();
    }

    public int getFirstVisibleChannelIndex() {
        return channelContainer.getFirstRow();
    }

    public int getLastVisibleChannelIndex() {
        return channelContainer.getLastVisibleRow();
    }

    public int getFocussedChannelIndex() {
        return focusHelper.getSelectedIndex();
    }

    public T getCurrentFocusItem() {
        return focusHelper.getCurrentItem();
    }

    public boolean scrollToChannel(int index, boolean smooth) {
        boolean scrolled = channelContainer.scrollToRow(index, smooth);
        invalidate();
        return scrolled;
    }

    /**
     * Moves the focus to the channel with the given key, at the start time of event when one is
     * given. A focused grid looks the event up at once; otherwise the next activate does.
     */
    public void setSelection(T event, String channelKey) {
        focusHelper.loadedId = null;
        focusHelper.setSelectedId(channelKey);
        if (event != null) {
            focusHelper.setSeekPosition(event.start);
        }
        if (focusHelper.isActive()) {
            focusHelper.activate();
        }
        invalidate();
    }

    /**
     * Gives the grid the focus; false when there is nothing to focus yet.
     */
    public boolean activate() {
        boolean activated = focusHelper.activate();
        invalidate();
        return activated;
    }

    /**
     * Takes the focus from the grid; the listener hears of it with a null item.
     */
    public void clearSelection() {
        focusHelper.reset();
        invalidate();
    }

    public boolean moveLeft() {
        boolean moved = focusHelper.scrollBack();
        invalidate();
        return moved;
    }

    public boolean moveRight() {
        boolean moved = focusHelper.scrollForward();
        invalidate();
        return moved;
    }

    public boolean moveUp() {
        boolean moved = focusHelper.selectPrevious();
        invalidate();
        return moved;
    }

    public boolean moveDown() {
        boolean moved = focusHelper.selectNext();
        invalidate();
        return moved;
    }

    /**
     * Called when the data provider has new events: the rows are laid out again, and a focus that
     * found no event while they were loading looks again.
     */
    public void refresh() {
        eventRowsDirty = true;
        if (focusHelper.isActive() && focusHelper.getLoadedId() == null) {
            focusHelper.activate();
        }
        invalidate();
    }

    public final void onFocusMoved(T item, int direction) {
        invalidate();
        if (focusListener != null) {
            focusListener.onFocusChanged(item, direction);
        }
    }

    /**
     * Called by the grid layout when the channels or the channel renderer change.
     */
    public void onContentChanged() {
        layoutContent();
        eventRowsDirty = true;
        invalidate();
    }

    /**
     * Called by the grid layout when another channel has become the first row.
     */
    public void onFirstRowChanged() {
        eventRowsDirty = true;
    }

    public void setRowOffset(int offset) {
        rowOffset = offset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutContent();
        eventRowsDirty = true;
    }

    public final void layoutContent() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int barHeight = timeRenderer != null ? timeRenderer.getBarHeight() : 0;
        channelContainer.layoutCells(getPaddingLeft(), getPaddingTop() + barHeight, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (timeRenderer != null) {
            // The time window is as long as the width left of (or right of) the channel column.
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight() - channelContainer.getColumnStart();
            timeRenderer.setPixelOffset(Math.max(0, contentWidth));
        }
    }

    public final void layoutEvents() {
        List<Keyed> channels = channelContainer.getChannels();
        if (channels == null || timeRenderer == null || eventRenderer == null || dataProvider == null) {
            eventRows.clear();
            return;
        }
        // The channels may have become fewer than the scroll position reaches.
        int firstRow = Math.min(channelContainer.getFirstRow(), channels.size());
        // One row more than fits, as the grid layout draws, so a partly visible bottom row has
        // events too.
        int rowCount = Math.max(0, Math.min(channels.size() - firstRow, channelContainer.cellRects.size()));
        textLayouter.layoutChannels(timeRenderer.getStartTime(), timeRenderer.getEndTime(), channels.subList(firstRow, firstRow + rowCount), eventRows);
        eventRowsDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timeRenderer == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int barHeight = timeRenderer.getBarHeight();
        int columnStart = channelContainer.getColumnStart();
        int contentLeft = channelAlignment == 0 ? left + columnStart : left;
        int contentRight = channelAlignment == 0 ? right : right - columnStart;

        // The time renderers draw from x 0 at the window start.
        canvas.save();
        canvas.translate(contentLeft, top);
        timeRenderer.drawTimeMarkers(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipRect(left, top + barHeight, right, bottom);
        // Also advances a running scroll, so the events below follow the same frame.
        int rowsHeight = channelContainer.drawRows(canvas);
        canvas.restore();

        if (eventRenderer != null) {
            if (eventRowsDirty) {
                layoutEvents();
            }
            canvas.save();
            canvas.clipRect(contentLeft, top + barHeight, contentRight, bottom);
            canvas.translate(contentLeft, 0);
            eventRenderer.setRowLayout(channelContainer.getRowHeight(), top + barHeight + rowOffset);
            eventRenderer.drawEvents(canvas, eventRows, focusHelper.isActive() ? focusHelper.getLoadedId() : null);
            canvas.restore();
        }

        canvas.save();
        canvas.translate(contentLeft, top);
        timeRenderer.drawNowLine(canvas, timeProvider.getTimestamp(), rowsHeight);
        canvas.restore();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.selectedId = focusHelper.selectedId;
        state.startTime = getWindowStartTime();
        state.endTime = getWindowEndTime();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        focusHelper.setSelectedId(savedState.selectedId);
        // A window is only saved once a time renderer was set.
        if (savedState.endTime > savedState.startTime) {
            setTimeRange(savedState.startTime, savedState.endTime);
        }
    }

    /**
     * The focused channel and the time window, so a recreated guide opens where it was.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new EpgSavedStateCreator();

        public String selectedId;
        public long startTime;
        public long endTime;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        // Reads in the order writeToParcel writes.
        public SavedState(Parcel in) {
            super(in);
            selectedId = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(selectedId);
            out.writeLong(startTime);
            out.writeLong(endTime);
        }
    }
}
