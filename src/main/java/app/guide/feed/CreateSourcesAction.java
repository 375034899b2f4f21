/*
 * Starts the five lookups the episode list needs for one listing and joins them into one future.
 * invoke takes the settings from the second half of the incoming pair, starts each lookup through
 * the presenter's watchlist, playback and recording repositories, and hands the futures to zipAll
 * in slot order 0 to 4.
 */
package app.guide.feed;

import app.drm.status.Listing;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;
import app.watchlist2.WatchlistApi;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateSourcesAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;
    public final Listing item;

    public CreateSourcesAction(EpisodeListPresenter episodeListPresenter, Listing listing) {
        super(1);
        this.owner = episodeListPresenter;
        this.item = listing;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invoke((Pair<? extends List<StationExclusion>, Settings>) obj);
    }

    public final ObservableFuture<List<?>> invoke(Pair<? extends List<StationExclusion>, Settings> pair) {
        Settings settings2SecondValue = pair.getSecond();
        ObservableFuture.Companion factory = ObservableFuture.Companion;
        ObservableFuture[] observableFutureArr = new ObservableFuture[5];
        WatchlistApi watchlistApi = this.owner.getWatchlistApi();
        // Watchlist membership is checked by scCridImi and falls back to the media group id, not
        // the listing id, when that is null.
        String scCridImi = this.item.getScCridImi();
        if (scCridImi == null) {
            scCridImi = this.item.getMediaGroupId();
        }
        observableFutureArr[0] = watchlistApi.isInWatchlist(scCridImi);
        // Slot 1 asks for the channel feed with the playback state's flag inverted, and slot 2
        // always asks with false. When the state is set, both slots request the false variant.
        observableFutureArr[1] = this.owner.getPlaybackRepository().getChannelFeed(!this.owner.getPlaybackState().isSet());
        observableFutureArr[2] = this.owner.getPlaybackRepository().getChannelFeed(false);
        // Source creation gets the settings unpacked from the pair, together with the listing
        // captured at construction.
        observableFutureArr[3] = EpisodeListPresenter.createSource(this.owner, this.item, settings2SecondValue);
        observableFutureArr[4] = this.owner.getRecordingRepository().fetchListing(this.item.getListingId());
        return factory.zipAll(CollectionsKt.listOf(observableFutureArr));
    }
}
