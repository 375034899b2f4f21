/*
 * Kotlin one-argument function object that fills the owner's available-date label from a Channel.
 * It reads the replay availability period of the station in the channel's first station schedule.
 * It then either clears the label, or sets it to the localized "available until" text followed by
 * a formatted date derived from the stored timestamp and that period.
 */
package app.detail;

import app.R;
import android.content.Context;

import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.json.Period;
import app.ui.datetime.TimeFormatter;

import androidx.databinding.ObservableField;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvailabilityLabelUpdater extends Lambda implements Function1 {
    public final ProgramSummaryBinder owner;
    public final long timestamp;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        updateAvailabilityLabel((Channel) obj);
        return Unit.INSTANCE;
    }

    public AvailabilityLabelUpdater(ProgramSummaryBinder programSummaryBinder, long timestamp) {
        super(1);
        this.owner = programSummaryBinder;
        this.timestamp = timestamp;
    }

    /**
     * Any missing link in the chain (a null or empty schedule list, no station, or no period) ends
     * with a null label, so text from an earlier channel is not left showing.
     */
    public final void updateAvailabilityLabel(Channel it) {
        List<StationSchedule> list = it.getStationSchedules();
        Period replayTvAvailability = null;
        StationSchedule stationSchedule = list != null ? CollectionsKt.firstOrNull(list) : null;
        Station station = stationSchedule != null ? stationSchedule.getStation() : null;
        if (station != null) {
            replayTvAvailability = station.getReplayTvAvailability();
        }
        Period avail = replayTvAvailability;
        if (avail == null) {
            this.owner.getAvailableDate().set((String) null);
            return;
        }
        ObservableField availableDate = this.owner.getAvailableDate();
        StringBuilder sb = new StringBuilder();
        Context context = ProgramSummaryBinder.getContext(this.owner);
        sb.append(context.getString(R.string.detail_label_available_until));
        // The calendar for the stored timestamp comes from the owner's clock; the date appended to
        // the label is that calendar after avail.addTo has been applied to it.
        Calendar clock = ProgramSummaryBinder.getClock(this.owner).calendarAt(this.timestamp);
        avail.addTo(clock);
        sb.append(TimeFormatter.formatDate(clock));
        availableDate.set(sb.toString());
    }
}
