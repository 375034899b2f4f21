package app.vod.player;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMediaGroup;
import app.recommendation.model.RecommendationFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates the SeriesPresenter's recommendation query from the feed and permissions pair, then
 * loads the media group.
 */
public final class SeasonLoadResultHandler extends Lambda<Unit> implements Function1<i.k_2<? extends RecommendationFeed, ? extends SessionPermissions>, Unit> {
    public final DetailMediaGroup $group;
    public final b.l.l_2 $owner;
    public final SeriesPresenter $this_with;

    public SeasonLoadResultHandler(SeriesPresenter seriesPresenter, b.l.l_2 lifecycleOwner, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$owner = lifecycleOwner;
        this.$group = detailMediaGroup;
    }

    @Override
    public Unit invoke(i.k_2<? extends RecommendationFeed, ? extends SessionPermissions> pair) {
        invoke2((i.k_2<RecommendationFeed, SessionPermissions>) pair);
        return Unit.INSTANCE;
    }

    public final void invoke2(i.k_2<RecommendationFeed, SessionPermissions> pair) {
        RecommendationFeed feed = pair.a();
        SessionPermissions permissions = pair.b();
        // A null feed becomes a new RecommendationFeed, so update never receives null.
        this.$this_with.getRecommendationQuery().update(SeriesPresenter.activityOf(this.$this_with), SeriesPresenter.timeProviderOf(this.$this_with), feed == null ? new RecommendationFeed(i.a.l_2.a()) : feed, this.$this_with.getConfigProvider(), permissions);
        // Loading waits until the query holds the new feed and permissions.
        SeriesPresenter.callLoadMediaGroup(this.$this_with, this.$owner, this.$group);
    }
}
