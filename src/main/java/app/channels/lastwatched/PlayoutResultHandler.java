/*
 * Success callback for NowPlayingPresenter's playout request, bound to one station. It receives a
 * pair whose first part is the exclusions-and-settings pair and whose second part is the
 * entitlement info. It passes the station, the entitlement and the settings to the presenter's
 * result callback.
 */
package app.channels.lastwatched;

import app.entitlement.EntitledInfo;
import app.guide.model.Station;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PlayoutResultHandler extends Lambda implements Function1 {
    public final NowPlayingPresenter this$0;
    public final Station $channel;

    public PlayoutResultHandler(NowPlayingPresenter nowPlayingController, Station station) {
        super(1);
        this.this$0 = nowPlayingController;
        this.$channel = station;
    }

    public final void handleResult(Pair<? extends Pair<? extends List<StationExclusion>, Settings>, EntitledInfo> pair) {
        Function3 access$getResultCallback$p = NowPlayingPresenter.getResultCallback(this.this$0);
        // With no result callback set, the result is dropped. The callback's return value is not
        // used.
        if (access$getResultCallback$p != null) {
            Unit invoke = (Unit) access$getResultCallback$p.invoke(this.$channel, pair.getSecond(), pair.getFirst().getSecond());
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleResult((Pair) obj);
        return Unit.INSTANCE;
    }
}
