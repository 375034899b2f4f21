/*
 * Maps a pair of station exclusions and settings to an entitlement result for one station on
 * behalf of NowPlayingPresenter. It scans the exclusion list for the first entry carrying this
 * station's id. If that entry disallows play, it returns an immediate result with the not-allowed
 * code; otherwise it asks the presenter's context for the station's entitlements. The settings
 * half of the pair is not read here.
 */
package app.channels.lastwatched;

import app.entitlement.EntitledInfo;
import app.guide.model.Station;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class PlayoutAvailabilityMapper extends Lambda<ObservableFuture<EntitledInfo>> implements Function1<Pair<? extends List<StationExclusion>, Settings>, ObservableFuture<EntitledInfo>> {
    public final NowPlayingPresenter this$0;
    public final Station $channel;

    public PlayoutAvailabilityMapper(NowPlayingPresenter nowPlayingController, Station station) {
        super(1);
        this.this$0 = nowPlayingController;
        this.$channel = station;
    }

    public final ObservableFuture<EntitledInfo> invoke(Pair<? extends List<StationExclusion>, Settings> pair) {
        StationExclusion stationExclusion;
        List<StationExclusion> componentOne = pair.component1();
        if (!(componentOne == null || componentOne.isEmpty())) {
            Iterator<StationExclusion> it2 = componentOne.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    stationExclusion = null;
                    break;
                }
                stationExclusion = it2.next();
                if (Intrinsics.areEqual(stationExclusion.getStationId(), this.$channel.getStationId())) {
                    break;
                }
            }
            // Only Boolean TRUE blocks playback; null or false falls through to the entitlement
            // fetch. Only the first exclusion with a matching id is checked, so a later entry for
            // the same station has no effect.
            if (stationExclusion != null && Intrinsics.areEqual(stationExclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                EntitledInfo entitledInfo = new EntitledInfo("", false, "DEVICECHANNELPLAYOUTNOTALLOWED", null, null, null, null);
                return ObservableFuture.Companion.just(entitledInfo);
            }
        }
        return this.this$0.getGetContext().fetchEntitlements(this.$channel.getStationId());
    }
}
