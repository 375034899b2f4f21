/*
 * Background half of SkipRestrictionMapper. It runs the same playability check for a listing, the
 * channel's first station and a web session. It then completes the supplied future with either a
 * one-entry disallowSkipForward array or an empty one.
 */
package media.playout.resolve;

import app.account.model.WebSession;
import app.drm.status.Listing;
import app.entitlement2.EntitlementChecker;
import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SkipRestrictionTask implements Runnable {
    /**
     * SkipRestrictionMapper returns this future to its caller before run starts, and run is the
     * only place in this code that gives it a result.
     */
    public final ConcreteMutableObservableFuture future;
    public final Channel channel;
    public final Listing listing;
    public final WebSession session;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ConcreteMutableObservableFuture concreteMutableObservableFuture = this.future;
            EntitlementChecker entitlementChecker = EntitlementChecker.INSTANCE;
            Listing listing = this.listing;
            List<StationSchedule> stationSchedules = this.channel.getStationSchedules();
            String[] strArr;
            StationSchedule schedule = stationSchedules != null ? CollectionsKt.firstOrNull(stationSchedules) : null;
            Station station = schedule != null ? schedule.getStation() : null;
            WebSession webSession = this.session;
            if (!entitlementChecker.isPlayable(listing, station, webSession)) {
                strArr = new String[]{"disallowSkipForward"};
            } else {
                strArr = new String[0];
            }
            concreteMutableObservableFuture.onResult(strArr);
        } catch (Throwable th) {
            // The throwable goes through the same onResult, so a failed check still completes the
            // future rather than leaving the caller waiting.
            this.future.onResult(th);
        }
    }

    public SkipRestrictionTask(ConcreteMutableObservableFuture concreteMutableObservableFuture, Channel channel, Listing listing, WebSession webSession) {
        this.future = concreteMutableObservableFuture;
        this.channel = channel;
        this.listing = listing;
        this.session = webSession;
    }
}
