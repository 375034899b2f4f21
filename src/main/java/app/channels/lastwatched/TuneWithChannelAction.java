/*
 * Checks a media group against the station exclusion rules before tuning. If a rule for the
 * group's station disallows play, the presenter's listener shows an error string. Otherwise the
 * presenter checks authorization for the channel id and runs StartMovieAction on success.
 */
package app.channels.lastwatched;

import app.R;
import app.media.detail.DetailMediaGroup;
import app.settings.model.StationExclusion;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class TuneWithChannelAction extends Lambda implements Function1 {
    public final DetailMediaGroup channel;
    public final String channelId;
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public TuneWithChannelAction(PlaybackPresenter playbackPresenter, DetailMediaGroup detailMediaGroup, LifecycleOwner tuneCallback, String channelId) {
        super(1);
        this.presenter = playbackPresenter;
        this.channel = detailMediaGroup;
        this.tuneCallback = tuneCallback;
        this.channelId = channelId;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((List) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null station id or null rule list skips the search and allows play. Otherwise the first
     * rule whose station id equals the group's station decides, and only a disallow flag of
     * exactly true blocks. For example, rules [A: null, B: true] block station B but allow station
     * A.
     */
    public final void onResult(List<StationExclusion> rules) {
        boolean playDisallowed = false;
        String stationId = this.channel.getStationId();
        if (!(stationId == null || rules == null)) {
            Iterator it = rules.iterator();
            Object result;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((StationExclusion) next).getStationId(), stationId)) {
                        result = next;
                        break;
                    }
                } else {
                    result = null;
                    break;
                }
            }
            StationExclusion stationExclusion = (StationExclusion) result;
            if (stationExclusion != null) {
                if (Intrinsics.areEqual(stationExclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                    playDisallowed = true;
                }
            }
        }
        if (playDisallowed) {
            PlaybackPresenter.getListener(this.presenter).onProgressChanged(R.string.player_error_device_cannot_play_channel);
        } else {
            // Authorization uses channelId, not the station id, and passes false as the fourth
            // argument, as ChannelAvailabilityAction does.
            PlaybackPresenter.checkAuth(this.presenter, this.tuneCallback, this.channelId, false, new StartMovieAction(this));
        }
    }
}
