/*
 * Tracks the selection of one programme in a channel-by-time EPG grid: a selected channel key, the
 * loaded event's title and its time span. activate picks a channel and asks the EventStore to fill
 * the reused currentItem within the visible time window. selectNext and selectPrevious change
 * channel while keeping the time, and scrollBack and scrollForward move to the event before or
 * after the loaded one. Each store call that returns 0 hands currentItem to applyItem, which
 * updates the loaded state and notifies the listener with a direction code. A data source, a time
 * window and non-empty channels must be present, otherwise navigation returns false.
 */
package app.epg.navigation;

import app.epg.model.EventStore;
import app.epg.model.Keyed;
import app.epg.model.Timed;
import com.elrodor.tvepg.view.EPGView;
import epg.timeline.TimeLineRenderer;

import java.util.List;

public class ProgramNavigator<T extends EventStore.EventData> {

    // Start time to use on the next activate(); -1 when none is pending
    public long seekCompensation = -1;
    public final ProgramGridData channelProvider;
    /**
     * A single event buffer obtained from dataSource.newEvent() and refilled in place by every
     * lookup; it is meaningful only while loadedId is non-null.
     */
    public T currentItem;
    public TimeLineRenderer timeWindow;
    public EventStore<T> dataSource;
    public Timed clock;
    /**
     * Key of the selected channel row; while it is null, every navigation method falls back to
     * activate.
     */
    public String selectedId;
    public EPGView.SelectionListener<T> listener;

    /**
     * When true, channel moves load what is on now; otherwise they load at previousStart.
     */
    public boolean isLive;
    public long previousStart;

    /**
     * Title of the last applied event, used to detect changes; it is null while a lookup is
     * pending or after nothing was found.
     */
    public String loadedId;
    public boolean isActive;


    /**
     * Time span of the loaded event in milliseconds; both values are zero after an empty result.
     */
    public long itemEnd;
    public long itemStart;



    public ProgramNavigator(ProgramGridData channelProvider, Timed clock) {
        this.channelProvider = channelProvider;
        this.clock = clock;
    }


    public void setClock(Timed clock) {
        this.clock = clock;
    }

    /**
     * Returns -1 when there is no selection or no channels, but an unknown key yields the
     * provider's first row through indexOfId.
     */
    public int getSelectedIndex() {
        if (selectedId == null)
            return -1;
        List<Keyed> channels = channelProvider.getChannels();
        if (channels != null && !channels.isEmpty()) {
            return indexOfId(channels,selectedId);
        }
        return -1;
    }

    public String getLoadedId() {
        return loadedId;
    }

    public T getCurrentItem() {
        // The buffer may hold data from an earlier or failed lookup, so it is hidden while nothing
        // is loaded.
        return loadedId == null ? null : currentItem;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean selectNext() {

        if (selectedId == null)
            return activate();


        if (dataSource == null || timeWindow == null)
            return false;

        List<Keyed> channels = channelProvider.getChannels();

        if (channels == null || channels.isEmpty())
            return false;

        int i = indexOfId(channels, selectedId);

        // An unknown selectedId maps to the first row, so the move then goes to the row after it.
        if (i == channels.size() - 1)
            return false;

        // Navigating drops any pending seek time, so a later activate uses the clock instead.
        seekCompensation = -1;
        selectedId = channels.get(i + 1).getKey();

        long t = previousStart;

        loadWindow(isLive ? clock.getTimestamp() : t, timeWindow, dataSource, selectedId, 2);

        return true;

    }

    /**
     * Searches for the event before the loaded one, from one window length before itemStart up to
     * itemStart - 1; for example, itemStart 5000 with a 1000 ms window searches 4000 to 4999.
     */
    public boolean scrollBack() {
        if (selectedId == null)
            return activate();

        if (dataSource == null || timeWindow == null)
            return false;

        seekCompensation = -1;
        long windowLengthMillis = timeWindow.getEndTime() - timeWindow.getStartTime();
        long minMillis = itemStart - windowLengthMillis;
        long maxMillis = itemStart - 1;

        // If the lookup does not return 0, loadedId stays null and the listener is not told, yet
        // true is still returned, and the next activate reloads.
        loadedId = null;

        if (dataSource.addEvent(selectedId, minMillis, maxMillis, currentItem) == 0) {
            applyItem(currentItem, 3);
            // applyItem refreshes live state only for direction 0, so the scroll methods refresh
            // it here.
            updateLiveState();
        }

        return true;

    }

    /**
     * Searches forward from itemEnd + 1 over one window length; for example, itemEnd 1000 with a
     * 500 ms window searches 1001 to 1501.
     */
    public boolean scrollForward() {
        if (selectedId == null)
            return activate();

        if (dataSource == null || timeWindow == null)
            return false;


        seekCompensation = -1;
        long minMillis = itemEnd + 1;
        long windowLengthMillis = timeWindow.getEndTime() - timeWindow.getStartTime();
        long maxMillis = minMillis + windowLengthMillis;

        loadedId = null;

        if (dataSource.updateEvent(selectedId, minMillis, maxMillis, currentItem) == 0) {
            applyItem(currentItem, 4);
            updateLiveState();
        }

        return true;

    }

    public boolean selectPrevious() {
        if (selectedId == null)
            return activate();

        if (dataSource == null || timeWindow == null)
            return false;

        List<Keyed> channels = channelProvider.getChannels();

        if (channels == null || channels.isEmpty())
            return false;

        int i = indexOfId(channels, selectedId);

        // Returns false at the top row, which includes an unknown key, since that maps to the
        // first row.
        if (i == 0)
            return false;

        seekCompensation = -1;
        selectedId = channels.get(i - 1).getKey();

        long t = previousStart;

        loadWindow(isLive ? clock.getTimestamp() : t, timeWindow, dataSource, selectedId, 1);

        return true;

    }


    /**
     * Keeps selectedId, so the next activate reloads the same channel; the listener receives null
     * with direction 0.
     */
    public void reset() {

        isActive = false;
        loadedId = null;

        if (listener != null) listener.onSelectionChanged(null, 0);

    }


    public void updateLiveState() {

        long now = clock.getTimestamp();
        // The test includes both ends: an event spanning 100 to 200 counts as live at now = 100
        // and at now = 200.
        isLive = itemStart <= now && itemEnd >= now;
        previousStart = itemStart;

    }

    public void setTimeWindow(TimeLineRenderer t) {
        timeWindow = t;
    }

    public void setListener(EPGView.SelectionListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedId(String key) {
        selectedId = key;
    }


    /**
     * The time is recorded only while nothing is loaded; activate uses it once if it is positive.
     */
    public void setSeekPosition(long millis) {
        if (loadedId == null)
            seekCompensation = millis;
    }

    /**
     * Clamps t into [min, max), falling back to min, then searches up to one extra window length
     * past the end; for a 1000 to 2000 window and t = 2500, the search runs from 1000 to 3000.
     */
    public final void loadWindow(long t, TimeLineRenderer w, EventStore<T> dataSource, String selectedId, int dir) {

        long max = w.getEndTime();
        long min = w.getStartTime();

        if (t < min || t >= max)
            t = min;

        loadedId = null;

        if (dataSource.updateEvent(selectedId, t, max + (max - min), currentItem) == 0)
            applyItem(currentItem, dir);

    }

    public boolean activate() {

        isActive = true;

        // Already loaded: only the active flag changes.
        if (loadedId != null)
            return true;

        if (dataSource == null || timeWindow == null)
            return false;

        List<Keyed> channels = channelProvider.getChannels();

        if (channels == null || channels.isEmpty())
            return false;

        Keyed s;
        if (selectedId == null)
            s = channels.get(channelProvider.getFirstRow());
        else
            s = channels.get(indexOfId(channels, selectedId));

        selectedId = s.getKey();

        // A positive pending seek time takes precedence over the clock, while -1 or 0 means the
        // clock is used.
        long now = seekCompensation > 0 ? seekCompensation : clock.getTimestamp();
        long max = timeWindow.getEndTime();
        long min = timeWindow.getStartTime();

        if (now < min || now >= max)
            now = min;

        loadedId = null;

        int result = dataSource.updateEvent(selectedId, now, max, currentItem);

        if (result == 0)
            applyItem(currentItem, 0);

        else if (result == 1 && now > min) {
            // For a result of 1, the earlier part of the window is retried; for example, with a
            // 1000 to 2000 window and now = 1500, the first search covers 1500 to 2000 and the
            // retry covers 1000 to 1500.
            result = dataSource.updateEvent(selectedId, min, now, currentItem);
            if (result == 0)
                applyItem(currentItem, 0);
        }

        if (result == 0) {
            updateLiveState();
        }

        return true;

    }

    // dir: 0 activate, 1 previous channel, 2 next channel, 3 back in time, 4 forward in time
    public void applyItem(T it, int dir) {

        // When nothing was found, the loaded state is cleared and the listener is still notified
        // with null.
        if (it == null) {
            loadedId = null;
            itemEnd = 0;
            itemStart = 0;
            if (listener != null)
                listener.onSelectionChanged(null, dir);
            return;
        }


        // Any found event consumes the pending seek time.
        seekCompensation = -1;

        // An event whose title equals loadedId is treated as unchanged, so no fields change and
        // the listener is not called; callers clear loadedId before a lookup so a fresh result
        // always reports.
        if (!it.title.equals(loadedId)) {

            loadedId = it.title;
            itemStart = it.start;
            itemEnd = it.end;

            if (dir == 0) {
                updateLiveState();
            }

            if (listener != null)
                listener.onSelectionChanged(it, dir);

        }
    }

    /**
     * A linear search by key; a missing key returns the provider's first row rather than -1.
     */
    public final int indexOfId(List<Keyed> channels, String nowId) {
        int c = channels.size();
        for (int i = 0; i < c; i++)
            if (channels.get(i).getKey().equals(nowId))
                return i;

        return channelProvider.getFirstRow();
    }

    public void setDataSource(EventStore<T> dataSource) {
        this.dataSource = dataSource;
        // The store supplies the one reusable event object that later lookups fill; with a null
        // store, currentItem keeps its previous value.
        if (dataSource != null) currentItem = dataSource.newEvent();
    }
}
