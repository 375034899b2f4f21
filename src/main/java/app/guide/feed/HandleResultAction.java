/*
 * Handles a pair of a recommendation feed and session permissions. It asks the event sink to load
 * related items, then starts loading artwork for the listing within the captured lifecycle scope.
 * Context, clock and settings data are read from the presenter when the result arrives, not when
 * the action is built.
 */
package app.guide.feed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.account.model.SessionPermissions;
import app.detail.DetailsViewModel;
import app.drm.status.Listing;
import app.recommendation.model.RecommendationFeed;
import app.timesync.TimeProvider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HandleResultAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;
    public final LifecycleOwner scope;
    public final Listing item;

    public HandleResultAction(EpisodeListPresenter episodeListPresenter, LifecycleOwner lifecycleOwner, Listing listing) {
        super(1);
        this.owner = episodeListPresenter;
        this.scope = lifecycleOwner;
        this.item = listing;
    }

    public final void handleResult(Pair pair) {
        RecommendationFeed recommendationFeed = (RecommendationFeed) pair.getFirst();
        SessionPermissions sessionPermissions = (SessionPermissions) pair.getSecond();
        DetailsViewModel eventSink = this.owner.getEventSink();
        Context context = EpisodeListPresenter.getContext(this.owner);
        TimeProvider iFilterClockClock = this.owner.getClock();
        // A null feed is replaced by one that wraps an empty list, so related-item loading always
        // gets a feed object. The permissions are passed on unchanged.
        if (recommendationFeed == null) {
            recommendationFeed = new RecommendationFeed(CollectionsKt.emptyList());
        }
        eventSink.loadRelatedItems(context, iFilterClockClock, recommendationFeed, this.owner.getSettingsData(), sessionPermissions);
        // Artwork loading follows in the same call, after the related items were requested, and
        // uses the lifecycle owner and listing fixed at construction.
        EpisodeListPresenter.loadArtwork(this.owner, this.scope, this.item);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        handleResult((Pair) obj);
        return Unit.INSTANCE;
    }
}
