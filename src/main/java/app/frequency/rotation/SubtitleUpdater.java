/*
 * Fills a recording card's labels once its Channel arrives. The remaining label gets a station
 * name, and the secondary text gets the recording's start time as a formatted date. The recording
 * is captured at construction. The view model supplies the observable fields and a time provider
 * that turns the epoch value into a Calendar.
 */
package app.frequency.rotation;

import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.model.recording.Recording;
import app.ui.datetime.TimeFormatter;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.text.StringsKt;

public final class SubtitleUpdater extends Lambda implements Function1 {
    public final Recording $subtitleSource;
    public final DetailViewModel $this_updateNpvrCard;

    public SubtitleUpdater(DetailViewModel detailViewModel, Recording recording) {
        super(1);
        this.$this_updateNpvrCard = detailViewModel;
        this.$subtitleSource = recording;
    }

    @Override
    public Object invoke(Object obj) {
        updateSubtitle((Channel) obj);
        return Unit.INSTANCE;
    }

    public final void updateSubtitle(Channel channel) {
        // Same fallback as the other channel updates: a non-blank channel title, else the first
        // schedule's station title, else null.
        String str = null;
        if (!StringsKt.isBlank(channel.getTitle())) {
            str = channel.getTitle();
        } else {
            List<StationSchedule> stationSchedules = channel.getStationSchedules();
            if (stationSchedules != null) {
                StationSchedule firstSchedule = CollectionsKt.firstOrNull(stationSchedules);
                if (firstSchedule != null) {
                    Station station = firstSchedule.getStation();
                    if (station != null) {
                        str = station.getTitle();
                    }
                }
            }
        }
        this.$this_updateNpvrCard.getRemainingLabel().set(str);
        ObservableField<String> secondaryText = this.$this_updateNpvrCard.getSecondaryText();
        String formatted = null;
        // Without a start time, the secondary text is set to null, which clears any earlier value.
        Long timestamp = this.$subtitleSource.getStartTime2();
        if (timestamp != null) {
            formatted = TimeFormatter.formatDateTime(this.$this_updateNpvrCard.getTimeProvider().calendarAt(timestamp.longValue()));
        }
        secondaryText.set(formatted);
    }
}
