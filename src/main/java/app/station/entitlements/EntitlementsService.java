/*
 * Loads a station's entitlement info through CachedRepository's cache handling. The constructor
 * registers a cache named entitlements with the argument 8. fetchEntitlements passes the station
 * service request for the given id to fetchCachedByRequest under that same name, decoding the
 * result into EntitledInfo.
 */
package app.station.entitlements;

import app.entitlement.EntitledInfo;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import com.ralrevex.horizongo.core.webservice.StationService;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EntitlementsService extends CachedRepository {
    public final StationService stationService;

    private static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new EntitlementsService.ConstructorMarker(null);
    }

    public final ObservableFuture<EntitledInfo> fetchEntitlements(String stationId) {
        // The cache name must match the one registered in the constructor.
        return fetchCachedByRequest("entitlements", EntitledInfo.class, this.stationService.getStationEntitlements(stationId), null);
    }

    public EntitlementsService(StationService stationService, Moshi moshi, PlaybackController playbackController) {
        super(moshi, playbackController);
        this.stationService = stationService;
        this.registerCache("entitlements", 8);
    }
}
