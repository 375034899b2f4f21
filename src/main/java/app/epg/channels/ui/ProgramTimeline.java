/*
 * Supplies EPG grid cells by reading cached schedule blocks and filling reusable ProgramItem
 * objects. Callers set the channel map, bounds and refresh callback; bindLifecycle then starts a
 * settings-driven pipeline that loads recording states, stores them and calls the refresh
 * callback. Each event lookup resolves the channel, asks loadBlock for the block covering a time,
 * picks a program and hands it to fillItem. loadBlock starts an asynchronous fetch on a cache miss
 * and returns null until the block is cached. Lookups return 0 when out is filled, 1 when there is
 * nothing there, and -1 when the data is not ready.
 */
package app.epg.channels.ui;

import app.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import app.jalreto.SettingsCache;
import app.base2.Drawables;
import app.epg.cache.EntryIndex;
import app.epg.cache.EpgCache;
import app.epg.cache.EpgChannel;
import app.epg.model.EventStore;
import app.epg.schedule.ProgramScheduleRepository;
import app.guide.model.Channel;
import app.model.recording.RecordingState;
import app.net.response.ViewUtils;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.recording2.RecordingsRepository;
import com.media.tv.app.data.schedule.ProgramStationScheduleItem;
import app.settings.model.Settings;
import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;
import app.schedule2.ReminderScheduler;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProgramTimeline
        implements EventStore<ProgramItem> {

    /**
     * Holds property references for the three lazily created recording drawables, filled in the
     * static block at the end of the class.
     */
    public static final KProperty[] delegatedProperties;

    public final EpgCache cache;
    public final Context context;
    public final TimeProvider clock;
    public final RecordingsRepository scheduleSource;
    public final ProgramScheduleRepository programRepository;
    public final SettingsCache loaderPipeline;

    /**
     * One Calendar from the clock, reused by loadBlock; each call overwrites its time.
     */
    public final Calendar calendar;
    public final BitmapDrawable inlineReplayDrawable;

    /**
     * Null until the first GuideLoadCallback; while it is null, fillItem sets no recording
     * overlay.
     */
    public List<RecordingState> tagList;

    /**
     * Created on first use with LazyThreadSafetyMode.NONE, so initialization is not synchronized
     * and should stay on one thread.
     */
    public final Lazy plannedDrawable;
    public final Lazy ongoingDrawable;
    public final Lazy completeDrawable;

    /**
     * Fetches in flight, keyed by date and day part joined with an underscore; a present key makes
     * loadBlock return null without sending another request.
     */
    public final Map<String, ObservableFuture<?>> pendingRequests;
    public Function0<Unit> refreshCallback;
    public Map<String, Channel> channels;
    public Settings currentFilter;
    public WeakReference<LifecycleOwner> lifecycleOwnerRef;
    /**
     * Lower time limit: addEvent gives 1 for queries ending at or before it. It starts at 0.
     */
    public long loadedFrom;
    /**
     * Uptime in ms of the last recording-state load, copied into the sortOrder of every filled
     * item.
     */
    public long lastUpdateTime;
    /**
     * Upper time limit for updateEvent. It is Long.MAX_VALUE until set, so forward searches have
     * no limit by default.
     */
    public long upperBound;

    // Accessors used by the loader and icon lambdas.
    public static final Map getPendingRequests(ProgramTimeline timeline) {
        return timeline.pendingRequests;
    }

    public static final Context getContext(ProgramTimeline timeline) {
        return timeline.context;
    }

    public static final RecordingsRepository getScheduleSource(ProgramTimeline timeline) {
        return timeline.scheduleSource;
    }

    public static final TimeProvider getClock(ProgramTimeline timeline) {
        return timeline.clock;
    }

    public static final void setLastUpdateTime(ProgramTimeline timeline, long value) {
        timeline.lastUpdateTime = value;
    }

    public static final void setTagList(ProgramTimeline timeline, List tagList) {
        timeline.tagList = tagList;
    }

    public static final void setCurrentFilter(ProgramTimeline timeline, Settings filter) {
        timeline.currentFilter = filter;
    }

    public final void markUpdated() {
        this.lastUpdateTime = SystemClock.uptimeMillis();
    }

    public final void setLoadedFrom(long value) {
        this.loadedFrom = value;
    }

    public final Function0<Unit> getRefreshCallback() {
        return this.refreshCallback;
    }

    public final void setUpperBound(long value) {
        this.upperBound = value;
    }

    public final void setChannels(Map<String, Channel> channels) {
        this.channels = channels;
    }

    public final void setRefreshCallback(Function0<Unit> callback) {
        this.refreshCallback = callback;
    }

    /**
     * Keeps the owner through a weak reference, so loadBlock can tie later fetches to it without
     * keeping it alive. The pipeline maps settings to a lookback summary request, passes the
     * result to GuideLoadCallback and logs failures through ErrorLogger.
     */
    public final void bindLifecycle(LifecycleOwner owner) {
        this.lifecycleOwnerRef = new WeakReference<>(owner);

        this.loaderPipeline.getSettings()
                .map(new LookbackLoader(this))
                .flatMap(new GuideLoadCallback(this))
                .onError(new ErrorLogger(this))
                .subscribe(owner);
    }

    @Override
    public ProgramItem newEvent() {
        return new ProgramItem();
    }

    /**
     * Searches backward for the last program starting at or before toMs, probing blocks from toMs
     * down toward fromMs in six-hour steps. It returns 1 when nothing is found or the search
     * reaches loadedFrom, and -1 when a block is still loading.
     */
    @Override
    public int addEvent(String channelId, long fromMs, long toMs, ProgramItem out) {
        Channel channel = this.channels.get(channelId);
        // An unknown channel gives 1 once channels are set, but -1 while the map is still empty,
        // as it is after construction.
        if (channel == null) {
            return !this.channels.isEmpty() ? 1 : -1;
        }

        if (toMs <= this.loadedFrom) {
            return 1;
        }


        long currentMs = toMs;
        while (currentMs >= fromMs) {

            EntryIndex dayIndex = this.loadBlock(currentMs);

            if (dayIndex == null) {
                return -1;
            }

            EpgChannel entry = dayIndex.getEntries().get(channel.getFirstStationName());
            if (entry != null) {
                // Starts the iterator past the last element, so previous() walks the programs from
                // last to first.
                ListIterator<ProgramStationScheduleItem> iterator = entry.getPrograms().listIterator(entry.getPrograms().size());

                //Search Reversed
                ProgramStationScheduleItem item;
                // Skips programs starting after toMs and takes the first one from the end that
                // starts at or before toMs. If the list runs out, item is null and the search
                // moves to the earlier block.
                do {
                    if (!iterator.hasPrevious() ) {
                        item = null;
                        break;
                    }
                    item = iterator.previous();
                }
                while (item.getStartTime() > toMs);

                if (item != null) {
                    fillItem(item, out, channel);
                    return 0;
                }
            }

            // 21,600,000 ms is six hours. Example: toMs 13:00 and fromMs 02:00 probe the blocks at
            // 13:00 and 07:00; 01:00 then ends the loop.
            currentMs -= 21_600_000;
            if(currentMs <= loadedFrom){
                return 1;
            }
        }

        return 1;
    }

    /**
     * Forward counterpart of addEvent: it steps six hours at a time from fromMs up to toMs and
     * takes the first program in a block that ends after fromMs. The return codes are the same,
     * with upperBound in place of loadedFrom.
     */
    @Override
    public int updateEvent(String channelId, long fromMs, long toMs, ProgramItem out) {
        Channel channel = this.channels.get(channelId);
        if (channel == null) {
            return !this.channels.isEmpty() ? 1 : -1;
        }

        if (fromMs >= this.upperBound) {
            return 1;
        }


        long currentMs = fromMs;
        while (currentMs <= toMs) {

            EntryIndex dayIndex = this.loadBlock(currentMs);

            if (dayIndex == null) {
                return -1;
            }

            EpgChannel entry = dayIndex.getEntries().get(channel.getFirstStationName());
            if (entry != null) {
                Iterator<ProgramStationScheduleItem> iterator = entry.getPrograms().iterator();

                ProgramStationScheduleItem item;
                do {
                    if (!iterator.hasNext()) {
                        item = null;
                        break;
                    }


                    item = iterator.next();
                }
                // Both alternatives require an end after fromMs, so together they accept any
                // program whose end is later than fromMs, including one still running at fromMs.
                while (!( // Start In current block
                        (item.getStartTime() >= fromMs && item.getEndTime() > fromMs)

                                // Start Before Block ends in current
                                || (item.getStartTime() <= fromMs && item.getEndTime() > fromMs)));

                if (item != null) {
                    fillItem(item, out, channel);
                    return 0;
                }
            }

            // Returns 1 once the next probe reaches upperBound, before that block is loaded.
            currentMs += 21_600_000L;
            if(currentMs >= upperBound){
                    return 1;
            }
        }

        return 1;
    }

    /**
     * Looks only in the block containing timeMs for the first program that spans it, with both
     * ends inclusive, so a program ending exactly at timeMs matches. Neither loadedFrom nor
     * upperBound is checked.
     */
    @Override
    public int addEventWithoutEnd(String channelId, long timeMs, ProgramItem out) {

        Channel channel = this.channels.get(channelId);
        if (channel == null) {
            return !this.channels.isEmpty() ? 1 : -1;
        }

        EntryIndex dayIndex = this.loadBlock(timeMs);
        if (dayIndex == null) {
            return -1;
        }

        EpgChannel entry = dayIndex.getEntries().get(channel.getFirstStationName());
        if (entry != null) {
            Iterator iterator = entry.getPrograms().iterator();

            ProgramStationScheduleItem item;
            do {
                if (!iterator.hasNext()) {
                    item = null;
                    break;
                }

                Object iterElem = iterator.next();
                item = (ProgramStationScheduleItem) iterElem;
                if (item.getStartTime() <= timeMs && item.getEndTime() >= timeMs) {
                    break;
                }
            } while (true);

            if (item != null) {
                fillItem(item, out, channel);
                return 0;
            }
        }

        return 1;

    }

    /**
     * Returns the cached block for the date and day part containing currentMs, or null on a miss.
     * A miss starts one fetch per key; later calls for a pending block return null without a new
     * request.
     */
    public final EntryIndex loadBlock(long currentMs) {

        this.calendar.setTimeInMillis(currentMs);

        int dayPart = ReminderScheduler.DAY_PART.classify(this.calendar);
        String date = TimeFormatter.formatCompactDate(this.calendar);

        EntryIndex entry = this.cache.getEntry(date, dayPart);


        if (entry == null) {
            String key = date + "_" + dayPart;
            boolean isPending = this.pendingRequests.containsKey(key);
            if (isPending) {
                return null;
            }

            // The success and error actions both receive the key, so each can refer to this
            // request.
            ObservableFuture<EntryIndex> sub = this.programRepository.getProgramSchedule(date, dayPart)
                    .onSuccess(new ChannelCacheRemoveAction(this, key))
                    .onError(new ChannelCacheErrorAction(this, key));

            // The key is recorded before subscribe, so it is present whenever the handlers run.
            this.pendingRequests.put(key, sub);
            WeakReference<LifecycleOwner> ref = this.lifecycleOwnerRef;


            // A cleared or never-set weak reference falls back to Markers.lifecycle() for the
            // subscription.
            LifecycleOwner owner = ref != null ? ref.get() : null;

            if (owner != null) {
                sub.subscribe(owner);

            } else {
                sub.subscribe(Markers.lifecycle());

            }

        }

        return entry;

    }

    /**
     * Copies one schedule item into a reusable cell and sets its decorations: a replay icon in
     * icons[0] and a recording overlay in overlays[0]. The out object may still hold an earlier
     * program, so both slots are cleared before they are chosen.
     */
    public final void fillItem(ProgramStationScheduleItem item, ProgramItem out, Channel channel) {
        out.start = item.getStartTime();
        out.end = item.getEndTime();
        out.title = item.getGlobalUri();
        out.setChannel(channel);


        String name = item.getName();
        // A null name is replaced by the localized no-information label.
        if (name == null) {
            name = context.getString(R.string.epg_label_no_information);

        }

        out.summary = name;


        out.setRecording(item.getReplay());
        out.sortOrder = lastUpdateTime;
        out.overlays[0] = null;

        out.icons[0] = null;


        // A replay item always gets the icon once it has started. A future start also needs a
        // current filter with enableFutureReplayIcon set to true; for example, a program starting
        // in an hour gets no icon while currentFilter is null.
        if (Intrinsics.areEqual(item.getReplay(), true)) {

            if (out.start >= clock.currentCalendar().getTimeInMillis()) {

                Settings f = currentFilter;
                if (f != null)
                    if (Intrinsics.areEqual(f.getEnableFutureReplayIcon(), true))
                        out.icons[0] = inlineReplayDrawable;

            } else {

                out.icons[0] = inlineReplayDrawable;

            }

        }

        if(tagList == null)
            return;

        RecordingState status = null;
        // Linear scan that takes the first state whose listing id equals the item's global URI;
        // any later duplicates are ignored.
        for (RecordingState recordingState : tagList) {
            if (Intrinsics.areEqual(recordingState.getListingId(), item.getGlobalUri())) {
                status = recordingState;
                break;
            }
        }


        if (status != null) {
            String state = status.getRecordingState();
            // In a string switch, the hash picks the case and equals confirms it. Any other state,
            // or a hash match that fails equals, leaves overlays[0] null.
            switch (state.hashCode()) {
                case -1318566021:
                    if (state.equals("ongoing")) {
                        out.overlays[0] = getOngoingDrawable();
                        return;
                    }
                    break;
                case -799233872:
                    if (state.equals("recorded")) {
                        out.overlays[0] = getCompleteDrawable();
                        return;
                    }
                    break;
                case -493887036:
                    if (state.equals("planned")) {
                        out.overlays[0] = getPlannedDrawable();
                        return;
                    }
                    break;
                default:
                    return;
            }
        }


    }

    public ProgramTimeline(ProgramScheduleRepository programRepository,
                           RecordingsRepository scheduleSource,
                           SettingsCache loaderPipeline,
                           EpgCache cache,
                           TimeProvider clock,
                           Context context) {

        this.programRepository = programRepository;
        this.scheduleSource = scheduleSource;
        this.loaderPipeline = loaderPipeline;
        this.cache = cache;
        this.clock = clock;
        this.context = context;

        this.calendar = clock.currentCalendar();
        Drawable drawable = ContextCompat.getDrawable(context, Drawables.ic_replay_inline);

        // A missing replay resource stops construction with a NullPointerException.
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            this.inlineReplayDrawable = ViewUtils.toBitmapDrawable(drawable, context);
            this.plannedDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlannedRecordingIcon(this));
            this.ongoingDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OngoingRecordingIcon(this));
            this.completeDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CompleteRecordingIcon(this));
            // With the channel map empty, event lookups return -1 until setChannels is called.
            this.pendingRequests = new HashMap<>();
            this.channels = MapsKt.emptyMap();
            // Starts the update stamp at construction, so items filled before the first recording
            // load still get a sortOrder.
            this.lastUpdateTime = SystemClock.uptimeMillis();
            this.upperBound = Long.MAX_VALUE;
        }
    }

    /**
     * Each getter creates its drawable through the Lazy on the first call and returns the same
     * instance afterwards.
     */
    public final Drawable getCompleteDrawable() {
        Lazy lazy = this.completeDrawable;

        return (Drawable) lazy.getValue();
    }

    public final Drawable getOngoingDrawable() {
        Lazy lazy = this.ongoingDrawable;

        return (Drawable) lazy.getValue();
    }

    public final Drawable getPlannedDrawable() {
        Lazy lazy = this.plannedDrawable;

        return (Drawable) lazy.getValue();
    }

    // Property metadata for the lazily created recording drawables.
    static {
        KProperty[] properties = new KProperty[3];
        properties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgramTimeline.class), "recordingPlannedDrawable", "getRecordingPlannedDrawable()Landroid/graphics/drawable/Drawable;"));
        properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgramTimeline.class), "recordingOngoingDrawable", "getRecordingOngoingDrawable()Landroid/graphics/drawable/Drawable;"));
        properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProgramTimeline.class), "recordingCompleteDrawable", "getRecordingCompleteDrawable()Landroid/graphics/drawable/Drawable;"));
        delegatedProperties = properties;
    }

}
