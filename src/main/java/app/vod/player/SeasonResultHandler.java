/*
 * Success callback for a VodPresenter that takes a recommendation feed and session permissions. It
 * passes them, with the activity, time provider and config provider, to the owner's
 * loadRelatedItems. It then calls the presenter's loadRecommendations for the captured owner and
 * media group.
 */
package app.vod.player;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMediaGroup;
import app.recommendation.model.RecommendationFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeasonResultHandler extends Lambda<Unit> implements Function1<kotlin.Pair<? extends RecommendationFeed, ? extends SessionPermissions>, Unit> {
    public final DetailMediaGroup $group;
    public final androidx.lifecycle.LifecycleOwner $owner;
    public final VodPresenter $this_with;

    public SeasonResultHandler(VodPresenter vodPresenter, androidx.lifecycle.LifecycleOwner lifecycleOwner, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.$this_with = vodPresenter;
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
        // A missing feed becomes a RecommendationFeed over an empty list, so the owner never
        // receives null for it. Permissions are forwarded unchanged.
        this.$this_with.getOwner().loadRelatedItems(VodPresenter.activityOf(this.$this_with), VodPresenter.timeProviderOf(this.$this_with), feed == null ? new RecommendationFeed(kotlin.collections.CollectionsKt.emptyList()) : feed, this.$this_with.getConfigProvider(), permissions);
        // Called after loadRelatedItems returns. If that call throws, recommendations are not
        // loaded.
        this.$this_with.loadRecommendations(this.$owner, this.$group);
    }
}
