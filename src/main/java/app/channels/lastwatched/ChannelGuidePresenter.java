/*
 * Backs a channel guide card through data-binding observables: one channel's station art, title
 * and number, its neighbours in the feed, and the previous, current and next programme around a
 * working time. The navigation methods set workingCalendar, either to now or to a programme start,
 * and then call loadChannel. loadChannel cancels the held request, clears the fields and fetches
 * the profile together with the channel feed. ChannelsLoadedHandler then calls updateProgrammes,
 * which fills the station data and calls loadScheduleFor to read the EPG cache; on a cache miss a
 * fetch starts and those fields stay empty. attachContext must run before any schedule is shown,
 * because describeTimeRange reads resources from context.
 */
package app.channels.lastwatched;

import android.content.Context;

import app.analytics.events.ErrorEvents;
import app.jalreto.SettingsCache;
import app.rating2.livedata.DistinctLiveData;
import app.channels.ChannelRepository;
import app.drm.status.Listing;
import app.epg.cache.EntryIndex;
import app.epg.cache.EpgCache;
import app.epg.cache.EpgChannel;
import app.epg.schedule.ProgramScheduleRepository;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.CatalogItem;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.lifecycle.LifecycleItem;
import app.login.session.SessionManager;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.personalization2.PersonalizationRepository;
import app.schedule2.ReminderScheduler;
import app.schedule2.ScheduleShifter;
import app.settings.model.Settings;
import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;

import com.squareup.picasso.Picasso;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChannelGuidePresenter extends LifecycleItem {
    /**
     * Set by attachContext. describeTimeRange dereferences it, so no time range can be built
     * before then.
     */
    public Context context;
    /**
     * The id that every reload and neighbour lookup starts from. loadChannel sets it first, before
     * any asynchronous work begins.
     */
    public String currentChannelId = "";
    public final androidx.databinding.ObservableField<ImageUrl> currentDetails;
    public final androidx.databinding.ObservableField<String> currentDescription;
    public final androidx.databinding.ObservableField<Long> currentEnd;
    public final androidx.databinding.ObservableField<Listing> currentProgramme;
    public final androidx.databinding.ObservableField<String> currentTimeRange;
    public final androidx.databinding.ObservableField<String> currentTitle;
    public final androidx.databinding.ObservableBoolean live;
    public final androidx.databinding.ObservableField<Long> lastUpdated;
    /**
     * Programme right after the current one, set by loadScheduleFor. jumpToNextPlayout and
     * isNextPlayoutStale read it, and clearState sets it back to null.
     */
    public Listing nextProgramme;
    public final androidx.databinding.ObservableField<String> nextTitle;
    public final androidx.databinding.ObservableField<ImageUrl> currentPlayout = new DistinctLiveData<>();
    public final androidx.databinding.ObservableField<ImageUrl> previousPlayout = new DistinctLiveData<>();
    public final androidx.databinding.ObservableField<ImageUrl> nextPlayout = new DistinctLiveData<>();
    public final androidx.databinding.ObservableField<String> previousTitle = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> nextDescription = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> nextTimeRange = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableBoolean replayable = new androidx.databinding.ObservableBoolean();
    public final androidx.databinding.ObservableField<String> previousDescription = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> previousTimeRange = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> channelNumber = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<Long> currentStart = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableBoolean playoutAllowed = new androidx.databinding.ObservableBoolean();
    public final androidx.databinding.ObservableBoolean selected = new androidx.databinding.ObservableBoolean();
    public final ErrorEvents analytics;
    /**
     * Latest channel feed request. loadChannel cancels it before issuing a new one, and onDestroy
     * cancels it on teardown.
     */
    public ObservableFuture<?> pendingRequest;
    /**
     * Channel last chosen through selectChannel. loadChannel sets selected to true only while the
     * loaded id equals this one.
     */
    public String pendingChannelId = "";
    /**
     * Channel list from the last applied feed. While it is null, both channel-stepping methods
     * return false.
     */
    public List<Channel> programmes;
    public final SessionManager capabilities;
    public final EpgCache epgCache;
    public final ProgramScheduleRepository playoutFetcher;
    public final PersonalizationRepository profileSource;
    /**
     * Programme just before the current one, set by loadScheduleFor. jumpToPreviousPlayout and
     * isPreviousPlayoutStale read it.
     */
    public Listing previousProgramme;
    public final TimeProvider clock;
    /**
     * Gives the EPG backward and forward hour windows for the two stale checks. Both checks return
     * false while it is null.
     */
    public Settings channelConfig;
    public final ChannelRepository repository;
    public final ScheduleShifter scheduleLoader;
    public final SettingsCache settingsProvider;
    /**
     * The point in time whose programme is shown. scheduleLoader is built on this same instance,
     * so code that calls into scheduleLoader saves the time and restores it afterwards.
     */
    public final Calendar workingCalendar;
    /**
     * Scratch calendar that describeTimeRange uses to format end times. It is also handed to
     * scheduleLoader.
     */
    public final Calendar rangeCalendar;

    public ChannelGuidePresenter(ChannelRepository channelRepository, ProgramScheduleRepository programScheduleRepository, ErrorEvents errorEvents, TimeProvider timeProvider, EpgCache epgCache, SessionManager sessionManager, SettingsCache settingsCache, PersonalizationRepository personalizationRepository) {
        this.repository = channelRepository;
        this.playoutFetcher = programScheduleRepository;
        this.analytics = errorEvents;
        this.clock = timeProvider;
        this.epgCache = epgCache;
        this.capabilities = sessionManager;
        this.settingsProvider = settingsCache;
        this.profileSource = personalizationRepository;
        this.workingCalendar = this.clock.currentCalendar();
        this.rangeCalendar = this.clock.currentCalendar();
        this.scheduleLoader = new ScheduleShifter(this.workingCalendar, this.rangeCalendar, new EpgFetchFunction(this));
        this.currentDetails = new DistinctLiveData<>();
        this.currentTitle = new androidx.databinding.ObservableField<>();
        this.nextTitle = new androidx.databinding.ObservableField<>();
        this.currentDescription = new androidx.databinding.ObservableField<>();
        this.live = new androidx.databinding.ObservableBoolean();
        this.currentTimeRange = new androidx.databinding.ObservableField<>();
        this.currentProgramme = new androidx.databinding.ObservableField<>();
        this.currentEnd = new androidx.databinding.ObservableField<>();
        this.lastUpdated = new androidx.databinding.ObservableField<>();
    }

    /**
     * Static bridges that let the callback classes in this package, such as ChannelsErrorHandler
     * and ChannelsLoadedHandler, reach analytics, reloading, EPG loading, feed application and the
     * settings field.
     */
    public static final ErrorEvents access$getAnalytics$p(ChannelGuidePresenter presenter) {
        return presenter.analytics;
    }

    public static final void access$refreshCurrentChannel(ChannelGuidePresenter presenter) {
        presenter.refreshCurrentChannel();
    }

    public static final EntryIndex access$loadEpgFor(ChannelGuidePresenter presenter, Calendar calendar) {
        return presenter.loadEpgFor(calendar);
    }

    public static final void access$updateProgrammes(ChannelGuidePresenter presenter, String channelId, List list, boolean playoutAllowed) {
        presenter.updateProgrammes(channelId, list, playoutAllowed);
    }

    public static final void access$setChannelConfig$p(ChannelGuidePresenter presenter, Settings settings2) {
        presenter.channelConfig = settings2;
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding channel feed request, if one was ever issued, before the base
        // class teardown runs.
        ObservableFuture<?> observableFuture = this.pendingRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns true when a previous programme is known and its end lies after now minus the
     * configured backward hours. Example: backward 6 h and now 12:00; a previous programme ending
     * at 11:00 gives 11:00 > 06:00, so true, while one ending at 05:00 gives false. A missing end
     * time counts as epoch 0.
     */
    public final boolean isPreviousPlayoutStale() {
        long endMillis;
        long nowMillis;
        long timeInMillis;
        Settings settings2 = this.channelConfig;
        boolean stale = false;
        if (settings2 != null) {
            Listing listing = this.previousProgramme;
            if (listing != null) {
                Long endTime = listing.getEndTime();
                if (endTime != null) {
                    endMillis = endTime.longValue();
                } else {
                    endMillis = 0;
                }
                nowMillis = this.clock.nowMillis();
                timeInMillis = TimeUnit.HOURS.toMillis(settings2.getEpgHoursBackward());
                if (endMillis > nowMillis - timeInMillis) {
                    stale = true;
                }
            }
        }
        return stale;
    }

    /**
     * Returns true when a next programme is known and it starts before now plus the configured
     * forward hours. Example: forward 24 h and now day 1 at 12:00; a next programme starting day 2
     * at 10:00 is before day 2 at 12:00, so true. A missing start counts as epoch 0, which is
     * earlier than that bound.
     */
    public final boolean isNextPlayoutStale() {
        long startTime;
        long nowMillis;
        long timeInMillis;
        Settings settings2 = this.channelConfig;
        boolean stale = false;
        if (settings2 != null) {
            Listing listing = this.nextProgramme;
            if (listing != null) {
                Long startTime2 = listing.getStartTime();
                if (startTime2 != null) {
                    startTime = startTime2.longValue();
                } else {
                    startTime = 0;
                }
                nowMillis = this.clock.nowMillis();
                timeInMillis = TimeUnit.HOURS.toMillis(settings2.getEpgHoursForward());
                if (startTime < nowMillis + timeInMillis) {
                    stale = true;
                }
            }
        }
        return stale;
    }

    /**
     * Resets the per-channel display fields and drops both neighbour programmes, so the stale
     * checks and jump methods find nothing until loadScheduleFor runs again. previousTitle,
     * nextTitle, selected and lastUpdated are not touched here; loadChannel sets the last two
     * itself just before calling this.
     */
    public final void clearState() {
        this.currentPlayout.set(null);
        this.previousPlayout.set(null);
        this.nextPlayout.set(null);
        this.currentTitle.set((String) null);
        this.playoutAllowed.set(false);
        this.channelNumber.set((String) null);
        this.currentDescription.set((String) null);
        this.live.set(false);
        this.replayable.set(false);
        this.currentTimeRange.set((String) null);
        this.currentDetails.set(null);
        this.nextDescription.set((String) null);
        this.currentProgramme.set((Listing) null);
        this.nextTimeRange.set((String) null);
        this.previousDescription.set((String) null);
        this.previousTimeRange.set((String) null);
        this.currentStart.set((Long) null);
        this.currentEnd.set((Long) null);
        this.previousProgramme = null;
        this.nextProgramme = null;
    }

    public final String getCurrentChannelId() {
        return this.currentChannelId;
    }

    public final androidx.databinding.ObservableBoolean getPlayoutAllowed() {
        return this.playoutAllowed;
    }

    public final androidx.databinding.ObservableField<ImageUrl> getCurrentPlayout() {
        return this.currentPlayout;
    }

    public final androidx.databinding.ObservableField<String> getCurrentTitle() {
        return this.currentTitle;
    }

    public final androidx.databinding.ObservableField<String> getChannelNumber() {
        return this.channelNumber;
    }

    public final androidx.databinding.ObservableField<Listing> getCurrentProgramme() {
        return this.currentProgramme;
    }

    public final androidx.databinding.ObservableField<String> getCurrentDescription() {
        return this.currentDescription;
    }

    public final androidx.databinding.ObservableBoolean getLive() {
        return this.live;
    }

    public final androidx.databinding.ObservableBoolean getReplayable() {
        return this.replayable;
    }

    public final androidx.databinding.ObservableField<String> getCurrentTimeRange() {
        return this.currentTimeRange;
    }

    public final androidx.databinding.ObservableField<Long> getCurrentEnd() {
        return this.currentEnd;
    }

    public final androidx.databinding.ObservableField<ImageUrl> getNextPlayout() {
        return this.nextPlayout;
    }

    public final androidx.databinding.ObservableField<String> getNextTitle() {
        return this.nextTitle;
    }

    public final androidx.databinding.ObservableField<String> getNextDescription() {
        return this.nextDescription;
    }

    public final androidx.databinding.ObservableField<String> getNextTimeRange() {
        return this.nextTimeRange;
    }

    public final androidx.databinding.ObservableField<Long> getLastUpdated() {
        return this.lastUpdated;
    }

    public final androidx.databinding.ObservableField<ImageUrl> getCurrentDetails() {
        return this.currentDetails;
    }

    public final androidx.databinding.ObservableField<ImageUrl> getPreviousPlayout() {
        return this.previousPlayout;
    }

    public final androidx.databinding.ObservableField<String> getPreviousTitle() {
        return this.previousTitle;
    }

    public final androidx.databinding.ObservableField<String> getPreviousDescription() {
        return this.previousDescription;
    }

    public final androidx.databinding.ObservableField<String> getPreviousTimeRange() {
        return this.previousTimeRange;
    }

    public final androidx.databinding.ObservableField<Long> getCurrentStart() {
        return this.currentStart;
    }

    public final androidx.databinding.ObservableBoolean getSelected() {
        return this.selected;
    }

    public final boolean selectNextChannel() {
        List<Channel> list = this.programmes;
        if (list != null) {
            Iterator<Channel> it2 = list.iterator();
            int i = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(it2.next().getId(), this.currentChannelId)) {
                    break;
                }
                i++;
            }
            // An index of -1 means the current id is not in the list. Example: in [A, B, C] with B
            // current the index is 1, so C is loaded and true is returned. With C current, next is
            // 3, which equals the size, so nothing loads.
            if (i >= 0) {
                int next = i + 1;
                if (next >= list.size()) {
                    return false;
                }
                // Resets the working time to now, so the new channel opens on the programme airing
                // now rather than on a time jumped to earlier.
                this.workingCalendar.setTimeInMillis(this.clock.nowMillis());
                loadChannel(list.get(next).getId());
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Moves the working time to the next programme's start and reloads the same channel, so
     * loadScheduleFor resolves that programme as the current one. It does nothing when no next
     * programme or start time is known, for example right after clearState.
     */
    public final void jumpToNextPlayout() {
        Calendar calendar = this.workingCalendar;
        Listing listing = this.nextProgramme;
        if (listing != null) {
            Long startTime = listing.getStartTime();
            if (startTime != null) {
                calendar.setTimeInMillis(startTime.longValue());
                loadChannel(this.currentChannelId);
            }
        }
    }

    /**
     * Reloads the current channel at the unchanged working time. Callbacks reach it through a
     * static bridge.
     */
    public final void refreshCurrentChannel() {
        loadChannel(this.currentChannelId);
    }

    public final boolean selectPreviousChannel() {
        List<Channel> list = this.programmes;
        if (list != null) {
            Iterator<Channel> it2 = list.iterator();
            int i = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(it2.next().getId(), this.currentChannelId)) {
                    break;
                }
                i++;
            }
            // This covers both a missing id (-1) and the first channel (0). Example: in [A, B, C]
            // with B current, A is loaded.
            if (i <= 0) {
                return false;
            }
            this.workingCalendar.setTimeInMillis(this.clock.nowMillis());
            loadChannel(list.get(i - 1).getId());
            return true;
        }
        return false;
    }

    /**
     * Same as jumpToNextPlayout but uses the previous programme's start. It does nothing when that
     * programme or its start is unknown.
     */
    public final void jumpToPreviousPlayout() {
        Calendar calendar = this.workingCalendar;
        Listing listing = this.previousProgramme;
        if (listing != null) {
            Long startTime = listing.getStartTime();
            if (startTime != null) {
                calendar.setTimeInMillis(startTime.longValue());
                loadChannel(this.currentChannelId);
            }
        }
    }

    /**
     * Looks up the cached EPG index under the calendar's compact date and day-part bucket. On a
     * hit it returns the index. On a miss it returns null at once and starts a fetch for that date
     * and bucket, so callers must read null as "not available yet" and skip that part of the
     * display.
     */
    public final EntryIndex loadEpgFor(Calendar calendar) {
        int dayPart = ReminderScheduler.DAY_PART.classify(calendar);
        String formatCompactDate = TimeFormatter.formatCompactDate(calendar);
        EntryIndex entry = this.epgCache.getEntry(formatCompactDate, dayPart);
        if (entry == null) {
            // Not cached yet: request it and refresh once it arrives
            this.playoutFetcher.getProgramSchedule(formatCompactDate, dayPart).map(new EpgLoadedAction(this, formatCompactDate, dayPart)).onError(new LogEpgErrorAction(this)).observeOn(Markers.mainThread());
        }
        return entry;
    }

    public final void loadChannel(String channelId) {
        // Storing the id first means the stepping methods and refreshCurrentChannel already act on
        // the new channel while its feed is still loading.
        this.currentChannelId = channelId;
        // selected is true only when this load is for the channel picked through selectChannel.
        this.selected.set(Intrinsics.areEqual(channelId, this.pendingChannelId));
        // Records when this load started, not when its data arrived.
        this.lastUpdated.set(Long.valueOf(this.clock.nowMillis()));
        // The old request is cancelled before pendingRequest is replaced. Otherwise the reference
        // to it would be lost and it could no longer be cancelled.
        ObservableFuture<?> observableFuture = this.pendingRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // Clearing before the fetch makes the view show empty fields, not the previous channel's
        // data, while the feed loads.
        clearState();
        // Pairs the current profile with the channel feed. The feed call gets true for signed-in
        // sessions and false for anonymous ones.
        ObservableFuture combine = ObservableFuture.Companion.combine(this.profileSource.getCurrentProfile(), this.repository.getChannelFeed(!this.capabilities.isAnonymous()));
        // The success handler is bound to this channelId, so it applies the feed for the channel
        // requested here even if currentChannelId changes afterwards.
        ObservableFuture onError = combine.map(new ChannelsLoadedHandler(this, channelId)).onError(new ChannelsErrorHandler(this));
        onError.observeOn(Markers.mainThread());
        this.pendingRequest = onError;
    }

    /**
     * Applies a fetched channel list. It stores the list for navigation, finds channelId in it,
     * and fills the current and neighbour art and titles from each channel's first station
     * schedule. At either end of the list getOrNull yields no neighbour, so that neighbour's
     * fields become null. The flag comes from the caller and goes straight into playoutAllowed.
     * Throws IllegalStateException when channelId is not in the list.
     */
    public final void updateProgrammes(String channelId, List<Channel> list, boolean playoutAllowed) {
        this.programmes = list;
        Iterator<Channel> it2 = list.iterator();
        int i = 0;
        while (true) {
            if (!it2.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(it2.next().getId(), channelId)) {
                break;
            }
            i++;
        }
        if (i < 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Channel not found in the list! (");
            stringBuilder.append(channelId);
            stringBuilder.append(')');
            throw new IllegalStateException(stringBuilder.toString());
        }
        Channel channel = list.get(i);
        Channel previousChannel = CollectionsKt.getOrNull(list, i - 1);
        Channel nextChannel = CollectionsKt.getOrNull(list, i + 1);

        // Only the first station schedule of a channel is used. A null or empty schedule list
        // gives no station.
        List<StationSchedule> stationSchedules = channel.getStationSchedules();
        StationSchedule schedule;
        Station station;
        if (stationSchedules != null && (schedule = CollectionsKt.getOrNull(stationSchedules, 0)) != null) {
            station = schedule.getStation();
        } else {
            station = null;
        }

        List<StationSchedule> previousSchedules;
        StationSchedule previousSchedule;
        Station previousStation;
        if (previousChannel != null && (previousSchedules = previousChannel.getStationSchedules()) != null
                && (previousSchedule = CollectionsKt.getOrNull(previousSchedules, 0)) != null) {
            previousStation = previousSchedule.getStation();
        } else {
            previousStation = null;
        }

        List<StationSchedule> nextSchedules;
        StationSchedule nextSchedule;
        Station nextStation;
        if (nextChannel != null && (nextSchedules = nextChannel.getStationSchedules()) != null
                && (nextSchedule = CollectionsKt.getOrNull(nextSchedules, 0)) != null) {
            nextStation = nextSchedule.getStation();
        } else {
            nextStation = null;
        }

        List<Image> images;
        if (station != null) {
            images = station.getImages();
        } else {
            images = null;
        }
        // The current channel gets logo keys for currentDetails and box art keys for
        // currentPlayout. The neighbours get box art only.
        this.currentDetails.set(images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLogoKeys()) : null);
        this.currentPlayout.set(images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getBoxartKeys()) : null);

        List<Image> previousImages;
        ImageUrl previousImage;
        if (previousStation != null && (previousImages = previousStation.getImages()) != null) {
            previousImage = ImageUrlsKt.findImageFromMedia(previousImages, Image.Companion.getBoxartKeys());
        } else {
            previousImage = null;
        }
        this.previousPlayout.set(previousImage);

        List<Image> nextImages;
        ImageUrl nextImage;
        if (nextStation != null && (nextImages = nextStation.getImages()) != null) {
            nextImage = ImageUrlsKt.findImageFromMedia(nextImages, Image.Companion.getBoxartKeys());
        } else {
            nextImage = null;
        }
        this.nextPlayout.set(nextImage);

        this.currentTitle.set(station != null ? station.getTitle() : null);
        this.previousTitle.set(previousStation != null ? previousStation.getTitle() : null);
        this.nextTitle.set(nextStation != null ? nextStation.getTitle() : null);
        this.playoutAllowed.set(playoutAllowed);
        this.channelNumber.set(String.valueOf(channel.getChannelNumber()));
        // Prefetching happens before the schedule lookup, so it runs even when the station is
        // missing.
        prefetchAdjacentImages(list, i);
        // Without a station there is no station id to look up in the EPG, so the schedule fields
        // stay as clearState left them.
        if (station != null) {
            loadScheduleFor(station);
        }
    }

    /**
     * Resolves the programme at the working time for this station, then the programmes just before
     * and just after it. Each step needs a cached EPG index that holds an entry for this station;
     * a miss at any step leaves that step's fields cleared.
     */
    public final void loadScheduleFor(Station station) {
        EntryIndex loadEpgFor = loadEpgFor(this.workingCalendar);
        if (loadEpgFor != null) {
            EpgChannel entry = loadEpgFor.getEntry(station.getStationId());
            if (entry != null) {
                // scheduleLoader was built on this same Calendar. The working time is saved here
                // and written back once the current programme is resolved.
                long timeInMillis = this.workingCalendar.getTimeInMillis();
                Listing adjustForBoundaries = this.scheduleLoader.adjustForBoundaries(entry.findProgramAt(this.workingCalendar.getTimeInMillis()), station.getStationId(), this.workingCalendar.getTimeInMillis(), entry);
                // A result of 0 marks the programme as live. Replayable needs the replay flag to
                // be exactly TRUE and a result other than 1.
                int compareWithNow = this.clock.compareWithNow(adjustForBoundaries.getStartTime(), adjustForBoundaries.getEndTime());
                this.currentProgramme.set(adjustForBoundaries);
                androidx.databinding.ObservableField<String> access$getCurrentDescription$p = this.currentDescription;
                CatalogItem program = adjustForBoundaries.getProgram();
                access$getCurrentDescription$p.set(program != null ? program.getTitle() : null);
                this.live.set(compareWithNow == 0);
                this.replayable.set(Intrinsics.areEqual(adjustForBoundaries.getReplayTvAvailable(), Boolean.valueOf(true)) && compareWithNow != 1);
                this.currentTimeRange.set(describeTimeRange(adjustForBoundaries));
                this.currentStart.set(adjustForBoundaries.getStartTime());
                this.currentEnd.set(adjustForBoundaries.getEndTime());
                this.workingCalendar.setTimeInMillis(timeInMillis);
                // Neighbours are looked up only when the current programme has both a start and an
                // end time.
                if (!(adjustForBoundaries.getStartTime() == null || adjustForBoundaries.getEndTime() == null)) {
                    long timeInMillis2 = this.workingCalendar.getTimeInMillis();
                    // Programme just before the current one
                    this.workingCalendar.setTimeInMillis(adjustForBoundaries.getStartTime() - 1L);
                    EpgChannel epgChannel = null;
                    EntryIndex previousIndex = loadEpgFor(this.workingCalendar);
                    if (previousIndex != null) {
                        epgChannel = previousIndex.getEntry(station.getStationId());
                    }
                    if (epgChannel != null) {
                        Listing previous = this.scheduleLoader.adjustForBoundaries(epgChannel.findProgramAt(this.workingCalendar.getTimeInMillis()), station.getStationId(), this.workingCalendar.getTimeInMillis(), entry);
                        access$getCurrentDescription$p = this.previousDescription;
                        CatalogItem program2 = previous.getProgram();
                        access$getCurrentDescription$p.set(program2 != null ? program2.getTitle() : null);
                        this.previousTimeRange.set(describeTimeRange(previous));
                        this.previousProgramme = previous;
                    }
                    // Programme just after the current one
                    this.workingCalendar.setTimeInMillis(adjustForBoundaries.getEndTime() + 1L);
                    EpgChannel epgChannel2;
                    EntryIndex nextIndex = loadEpgFor(this.workingCalendar);
                    if (nextIndex != null) {
                        epgChannel2 = nextIndex.getEntry(station.getStationId());
                    } else {
                        epgChannel2 = null;
                    }
                    if (epgChannel2 != null) {
                        Listing next = this.scheduleLoader.adjustForBoundaries(epgChannel2.findProgramAt(this.workingCalendar.getTimeInMillis()), station.getStationId(), this.workingCalendar.getTimeInMillis(), entry);
                        access$getCurrentDescription$p = this.nextDescription;
                        CatalogItem program3 = next.getProgram();
                        access$getCurrentDescription$p.set(program3 != null ? program3.getTitle() : null);
                        this.nextTimeRange.set(describeTimeRange(next));
                        this.nextProgramme = next;
                    }
                    // Puts the working time back, so later jumps and reloads start from the
                    // current programme's time and not from a neighbour lookup time.
                    this.workingCalendar.setTimeInMillis(timeInMillis2);
                }
            }
        }
    }

    /**
     * Builds "start - end" text. The start is a relative date-time string built with the context's
     * resources; the end is a time of day prefixed by " - ". A missing start gives an empty start
     * part and a missing end adds no suffix, so a listing with neither time yields an empty
     * string.
     */
    public final String describeTimeRange(Listing listing) {
        String startText = "";
        Long startTime = listing.getStartTime();
        if (startTime != null) {
            startText = TimeFormatter.formatRelativeDateTime(this.context.getResources(), this.clock.calendarAt(listing.getStartTime().longValue()), this.clock, false);
            if (startText == null) {
                startText = "";
            }
        }
        String endText = "";
        Long endTime = listing.getEndTime();
        if (endTime != null) {
            // rangeCalendar is reused on each call, and it is the same instance that
            // scheduleLoader holds.
            this.rangeCalendar.setTimeInMillis(listing.getEndTime());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" - ");
            stringBuilder.append(TimeFormatter.formatTimeOfDay(this.rangeCalendar));
            endText = stringBuilder.toString();
        }
        return startText + endText;
    }

    /**
     * Warms Picasso's image cache with the box art of the channels two positions before and after
     * index i, without a target view. Positions outside the list, and channels with no first
     * station or no images, are skipped. Example: with 5 channels and i = 1, only index 3 is
     * fetched. The neighbours at i±1 are already loaded through the bound playout fields.
     */
    public final void prefetchAdjacentImages(List<Channel> list, int i) {
        ImageUrl imageUrl = null;
        ImageUrl imageUrl2 = null;
        Channel channel = CollectionsKt.getOrNull(list, i - 2);
        if (channel != null) {
            List<StationSchedule> stationSchedules = channel.getStationSchedules();
            if (stationSchedules != null) {
                StationSchedule schedule = CollectionsKt.getOrNull(stationSchedules, 0);
                if (schedule != null) {
                    Station station = schedule.getStation();
                    if (station != null) {
                        List<Image> images = station.getImages();
                        if (images != null) {
                            imageUrl = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getBoxartKeys());
                        }
                    }
                }
            }
        }
        channel = CollectionsKt.getOrNull(list, i + 2);
        if (channel != null) {
            List<StationSchedule> stationSchedules = channel.getStationSchedules();
            if (stationSchedules != null) {
                StationSchedule schedule = CollectionsKt.getOrNull(stationSchedules, 0);
                if (schedule != null) {
                    Station station = schedule.getStation();
                    if (station != null) {
                        List<Image> images = station.getImages();
                        if (images != null) {
                            imageUrl2 = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getBoxartKeys());
                        }
                    }
                }
            }
        }
        if (imageUrl != null) {
            Picasso.get().load(imageUrl.buildUrl(0, 0)).fetch();
        }
        if (imageUrl2 != null) {
            Picasso.get().load(imageUrl2.buildUrl(0, 0)).fetch();
        }
    }

    /**
     * Stores the context that describeTimeRange needs and requests the settings. The result goes
     * to SetPlaybackStateAction, and a failure goes to ShowErrorWithContextAction together with
     * this context.
     */
    public final void attachContext(Context context) {
        this.context = context;
        this.settingsProvider.getSettings().map(new SetPlaybackStateAction(this)).onError(new ShowErrorWithContextAction(this, context)).observeOn(Markers.mainThread());
    }

    /**
     * Entry point for choosing a channel. It resets the working time to now and records the id as
     * pending, so loadChannel marks it selected. Stepping to other channels afterwards leaves
     * selected false until the user comes back to this id.
     */
    public final void selectChannel(String channelId) {
        this.workingCalendar.setTimeInMillis(this.clock.nowMillis());
        this.pendingChannelId = channelId;
        loadChannel(channelId);
    }
}
