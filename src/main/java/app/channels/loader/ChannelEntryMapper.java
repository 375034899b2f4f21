/*
 * Maps one channel to a pair made of its station id and a ChannelInformation built from its title
 * and channel number. The station is read from the first station schedule only. A null result
 * means the channel is skipped when this is used inside mapNotNull, as ChannelListFetcher does.
 */
package app.channels.loader;

import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.home.rows.ChannelInformation;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelEntryMapper extends Lambda<Pair<? extends String, ? extends ChannelInformation>>
        implements Function1<Channel, Pair<? extends String, ? extends ChannelInformation>> {
    /**
     * The mapper holds no state, so this one shared instance serves every caller.
     */
    public static final ChannelEntryMapper INSTANCE;

    static {
        INSTANCE = new ChannelEntryMapper();
    }

    public ChannelEntryMapper() {
        super(1);
    }

    @Override
    public final Pair<String, ChannelInformation> invoke(Channel channel) {
        // Returns null when the schedule list is null or empty, when the first schedule has no
        // station, or when that station has no id; later schedules are never examined.
        List<StationSchedule> schedules = channel.getStationSchedules();
        if (schedules != null) {
            StationSchedule schedule = kotlin.collections.CollectionsKt.firstOrNull(schedules);
            if (schedule != null) {
                Station station = schedule.getStation();
                if (station == null) {
                    return null;
                }

                String stationId = station.getStationId();
                if (stationId == null) {
                    return null;
                }

                return TuplesKt.to(stationId, new ChannelInformation(channel.getTitle(), channel.getChannelNumber()));
            }
        }

        return null;
    }
}
