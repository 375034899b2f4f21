/*
 * Builds the live-and-popular trends request once the viewer's station exclusions are known.
 * TrendRepository.fetchTrends passes it to flatMap on the exclusions future. It gets the trend
 * service through the owner's static accessor and reads the shared parameter map. It then wraps
 * the service call with the owner's createRequest, together with a TrendFilter that holds those
 * exclusions.
 */
package app.trends;

import app.drm.status.ListingFeed;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.settings.model.StationExclusion;

import com.ralrevex.horizongo.core.webservice.TrendService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class LiveAndPopularRequest extends Lambda<ObservableFuture<ListingFeed>>
        implements Function1<List<StationExclusion>, ObservableFuture<ListingFeed>> {
    public final TrendRepository owner;
    public final Map params;

    public LiveAndPopularRequest(TrendRepository owner, Map params) {
        super(1);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final ObservableFuture<ListingFeed> invoke(List<StationExclusion> exclusions) {
        TrendService service = TrendRepository.getService(owner);
        // params is the same map object that fetchTrends filled in, so this call works on the
        // caller's map directly.
        MiscUtils.removeNullValues(params);
        return owner.createRequest(
                ListingFeed.class,
                service.getLiveAndPopular(params),
                new TrendFilter(exclusions),
                null);
    }
}
