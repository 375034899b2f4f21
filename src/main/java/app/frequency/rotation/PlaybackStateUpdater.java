/*
 * Fills a channel listing's detail block once a triple of channel, settings and permissions
 * arrives. It writes a station label, a loading flag based on entitlement and broadcast timing,
 * and a secondary text that shows either the remaining time or the selected date. The listing,
 * bookmark, timestamp and selected calendar are captured at construction, while the triple carries
 * the values that are loaded later. All output goes into observable fields on the detail view
 * model.
 */
package app.frequency.rotation;

import app.account.model.SessionPermissions;
import app.bookmark.Bookmark;
import app.drm.status.Listing;
import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.guide.model.Video;
import app.net.response.DashUtils;
import app.personalization2.PersonalizationRepository;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;
import app.ui.datetime.TimeFormatter;

import androidx.databinding.ObservableBoolean;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;

public final class PlaybackStateUpdater extends Lambda implements Function1 {
    public final Bookmark $detailSettings;
    public final Listing $item;
    public final Calendar $selectedTime;
    public final long $timestamp;
    public final DetailViewModel $this_updateChannelBlock;

    public PlaybackStateUpdater(DetailViewModel detailViewModel, Bookmark bookmark, Listing listing, long timestamp, Calendar calendar) {
        super(1);
        this.$this_updateChannelBlock = detailViewModel;
        this.$detailSettings = bookmark;
        this.$item = listing;
        this.$timestamp = timestamp;
        this.$selectedTime = calendar;
    }

    @Override
    public Object invoke(Object obj) {
        updatePlayback((Triple) obj);
        return Unit.INSTANCE;
    }

    public final void updatePlayback(Triple<? extends Channel, Settings, SessionPermissions> triple) {
        Channel channel = triple.component1();
        Settings settings2 = triple.component2();
        SessionPermissions sessionPermissions = triple.component3();
        // A non-blank channel title wins. Otherwise the first schedule's station title is used,
        // and a null anywhere along that chain leaves the label null.
        String label = null;
        if (!StringsKt.isBlank(channel.getTitle())) {
            label = channel.getTitle();
        } else {
            List<StationSchedule> stationSchedules = channel.getStationSchedules();
            if (stationSchedules != null) {
                StationSchedule firstSchedule = CollectionsKt.firstOrNull(stationSchedules);
                if (firstSchedule != null) {
                    Station station = firstSchedule.getStation();
                    if (station != null) {
                        label = station.getTitle();
                    }
                }
            }
        }
        this.$this_updateChannelBlock.getRemainingLabel().set(label);
        boolean checkAllowed = PersonalizationRepository.Companion.checkAllowed(settings2, sessionPermissions, this.$this_updateChannelBlock.getProfileRepository());
        ObservableBoolean loading = this.$this_updateChannelBlock.getLoading();
        boolean playable = false;
        if (this.$detailSettings.isEntitled()) {
            // compareWithNow checks the listing's start and end times against now. Only the
            // results -1 and 0 are handled; any other result leaves playable false.
            int compareWithNow = this.$this_updateChannelBlock.getTimeProvider().compareWithNow(this.$item.getStartTime(), this.$item.getEndTime());
            if (compareWithNow == -1) {
                MicroServiceDependencies dependencies = settings2.getDependencies();
                // A configured continue-watching service or a true checkAllowed is enough to make
                // it playable. Only without both does the listing's DASH list decide, and a null
                // or empty list gives false.
                if ((dependencies != null ? dependencies.getContinueWatchingService() : null) != null || checkAllowed) {
                    playable = true;
                } else {
                    List<Video> dashRepresentations = DashUtils.getDashRepresentations(this.$item);
                    playable = dashRepresentations != null && CollectionsKt.any(dashRepresentations);
                }
            } else if (compareWithNow == 0) {
                // When the result is 0, playability depends on the last schedule's station having
                // a DASH representation. This is not the first schedule, which was used for the
                // label.
                List<StationSchedule> stationSchedules = channel.getStationSchedules();
                if (stationSchedules != null) {
                    StationSchedule lastSchedule = CollectionsKt.lastOrNull(stationSchedules);
                    if (lastSchedule != null) {
                        Station station = lastSchedule.getStation();
                        if (station != null && DashUtils.findDashRepresentation(station) != null) {
                            playable = true;
                        }
                    }
                }
            }
        }
        loading.set(playable);
        // The window start goes back epgHoursBackward hours from the captured timestamp. For
        // example, 2 hours gives the timestamp minus 7,200,000 ms.
        long windowStart = this.$timestamp - settings2.getEpgHoursBackward() * 3600000L;
        Long expirationDate = this.$item.getExpirationDate();
        long end;
        // With an expiration date, remaining is measured from the timestamp itself to the expiry.
        // Without one, it runs from the backward window start to the listing's start time.
        if (expirationDate != null) {
            end = expirationDate;
            windowStart = this.$timestamp;
        } else {
            end = this.$item.getStartTime();
        }
        // Example: timestamp 10,000,000 and expiration 10,600,000 give a remaining time of 600,000
        // ms.
        long remaining = end - windowStart;
        // The bound is one millisecond below the cache duration, so a remaining time exactly equal
        // to CACHE_DURATION falls back to showing the date.
        long maxRemaining = DetailViewModel.Companion.getCACHE_DURATION() - 1L;
        // Remaining time when it fits the range, otherwise the selected date
        if (1L > remaining || maxRemaining < remaining) {
            // A remaining time of zero or less also lands here, for example when the listing
            // starts before the window start.
            this.$this_updateChannelBlock.getSecondaryText().set(TimeFormatter.formatDateTime(this.$selectedTime));
        } else {
            this.$this_updateChannelBlock.getSecondaryText().set(TimeFormatter.formatTimeRemaining(DetailViewModel.getAppContext(this.$this_updateChannelBlock), remaining));
        }
    }
}
