/*
 * Success callback for a SeriesPresenter that receives a recommendation feed paired with session
 * permissions. It first asks the presenter's owner to load related items, using the activity, time
 * provider, config provider and permissions. It then loads the captured media group for the
 * captured lifecycle owner.
 */
package app.vod.player;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMediaGroup;
import app.recommendation.model.RecommendationFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeasonLoadResultHandler extends Lambda<Unit> implements Function1<kotlin.Pair<? extends RecommendationFeed, ? extends SessionPermissions>, Unit> {
    public final DetailMediaGroup $group;
    public final androidx.lifecycle.LifecycleOwner $owner;
    public final SeriesPresenter $this_with;

    public SeasonLoadResultHandler(SeriesPresenter seriesPresenter, androidx.lifecycle.LifecycleOwner lifecycleOwner, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$owner = lifecycleOwner;
        this.$group = detailMediaGroup;
    }

    @Override
    public Unit invoke(kotlin.Pair<? extends RecommendationFeed, ? extends SessionPermissions> pair) {
        loadRelated((kotlin.Pair<RecommendationFeed, SessionPermissions>) pair);
        return Unit.INSTANCE;
    }

    public final void loadRelated(kotlin.Pair<RecommendationFeed, SessionPermissions> pair) {
        RecommendationFeed feed = pair.getFirst();
        SessionPermissions permissions = pair.getSecond();
        // A null feed is replaced by a feed over an empty list, so loadRelatedItems always
        // receives a feed object. Permissions are passed through unchanged.
        this.$this_with.getOwner().loadRelatedItems(SeriesPresenter.activityOf(this.$this_with), SeriesPresenter.timeProviderOf(this.$this_with), feed == null ? new RecommendationFeed(kotlin.collections.CollectionsKt.emptyList()) : feed, this.$this_with.getConfigProvider(), permissions);
        // Reached only after loadRelatedItems returns. If that call throws, the media group is not
        // loaded.
        SeriesPresenter.callLoadMediaGroup(this.$this_with, this.$owner, this.$group);
    }
}
