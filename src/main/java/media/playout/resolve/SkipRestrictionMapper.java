/*
 * Computes the trick-play restriction array for a listing. If the listing is not playable on the
 * channel's first scheduled station for the given session, the result is a single
 * disallowSkipForward entry; otherwise it is an empty array. Off the main thread the check runs
 * inline. On the main thread it goes to a SkipRestrictionTask on a new thread, and a mutable
 * future is returned at once for that task to complete.
 */
package media.playout.resolve;

import android.os.Looper;

import app.account.model.WebSession;
import app.drm.status.Listing;
import app.entitlement2.EntitlementChecker;
import app.guide.model.Channel;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SkipRestrictionMapper extends Lambda<ObservableFuture<? extends String[]>> implements Function1<Triple<? extends Listing, ? extends Channel, ? extends WebSession>, ObservableFuture<? extends String[]>> {
    public static final SkipRestrictionMapper INSTANCE = new SkipRestrictionMapper();

    public SkipRestrictionMapper() {
        super(1);
    }

    public final ObservableFuture<String[]> invoke(Triple<? extends Listing, ? extends Channel, ? extends WebSession> triple) {
        Listing listing = triple.getFirst();
        Channel channel = triple.getSecond();
        WebSession session = triple.getThird();
        ObservableFuture<String[]> observableFuture = null;
        // the entitlement check must not run on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ConcreteMutableObservableFuture concreteMutableObservableFuture = new ConcreteMutableObservableFuture();
            // No executor is used, so each main-thread call starts its own thread.
            new Thread(new SkipRestrictionTask(concreteMutableObservableFuture, channel, listing, session)).start();
            observableFuture = concreteMutableObservableFuture;
        } else {
            try {
                ObservableFuture.Companion companion = ObservableFuture.Companion;
                EntitlementChecker entitlementChecker = EntitlementChecker.INSTANCE;
                List<StationSchedule> stationSchedules = channel.getStationSchedules();
                // Only the first station schedule is consulted. With none, isPlayable receives a
                // null station.
                StationSchedule schedule = stationSchedules != null ? CollectionsKt.firstOrNull(stationSchedules) : null;
                Station station = schedule != null ? schedule.getStation() : null;
                String[] strArr;
                if (!entitlementChecker.isPlayable(listing, station, session)) {
                    // buildPlayoutOptions reads this entry and clears the skip-forward permission
                    // unless the signature check passed.
                    strArr = new String[]{"disallowSkipForward"};
                } else {
                    strArr = new String[0];
                }
                observableFuture = companion.of(strArr);
            } catch (Throwable th) {
                // Any throwable from the check becomes a failed future instead of escaping into
                // the zip chain.
                observableFuture = ObservableFuture.Companion.failed(th);
            }
        }
        return observableFuture;
    }
}
