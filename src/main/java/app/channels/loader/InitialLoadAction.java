/*
 * Performs a one-time update of a poster lane. The first call copies the view model's has-more
 * value into the lane's view-all setting and asks the presenter to refresh the entry for the
 * sink's id. A shared boolean ref records that the update has run, so later calls, and any other
 * holder of the same ref, skip it.
 */
package app.channels.loader;

import app.channels.list.ChannelListViewModel;
import app.lane.poster.PosterLaneAdapter;
import app.settings.model.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InitialLoadAction extends Lambda implements Function0 {
    public final PosterLaneAdapter cache;
    public final Ref.BooleanRef loadFlag;
    public final MenuItem resultSink;
    public final ChannelListViewModel repository;
    public final BaseFeedPresenter presenter;

    public InitialLoadAction(BaseFeedPresenter presenter, Ref.BooleanRef loadFlag, PosterLaneAdapter cache, ChannelListViewModel repository, MenuItem resultSink) {
        super(0);
        this.presenter = presenter;
        this.loadFlag = loadFlag;
        this.cache = cache;
        this.repository = repository;
        this.resultSink = resultSink;
    }

    public final void load() {
        if (!loadFlag.element) {
            // getHasMore is read at call time, so the lane reflects the view model only as it
            // stood on the first successful call.
            cache.setShowViewAll(repository.getHasMore().get());
            presenter.updateKeys(resultSink.getId(), cache);
            // The flag is set only after both updates; if either one throws, the flag stays false
            // and the next call tries again.
            loadFlag.element = true;
        }
    }

    @Override
    public Object invoke() {
        load();
        return Unit.INSTANCE;
    }
}
