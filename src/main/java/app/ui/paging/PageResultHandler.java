/*
 * Callback that PagedCatalog.load passes to the first page's fetch. It records the feed's total
 * result count as the catalog's position, gives the catalog to the EpisodeAdapter as its source,
 * and clears the catalog's loading flag.
 */
package app.ui.paging;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;
import app.ui.episodes.EpisodeAdapter;

import kotlin.Unit;

public final class PageResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final PagedCatalog owner;
    public final EpisodeAdapter callback;

    public final void handle(MediaGroupFeed response,
        SessionPermissions permissions,
        Page<DetailMedia, MediaGroupFeed> page
    ) {
        // The total is cast to int and becomes what getPosition returns from then on.
        this.owner.setPosition((int) response.getTotalResults());
        this.callback.setSource(this.owner);
        this.owner.getLoadingState().set(false);
    }

    @Override
    public Object invoke(Object obj, Object obj1, Object obj2) {
        handle((MediaGroupFeed) obj, (SessionPermissions) obj1,
            (Page) obj2);
        return Unit.INSTANCE;
    }

    public PageResultHandler(PagedCatalog owner_, EpisodeAdapter callback_) {
        super(3);
        owner = owner_;
        callback = callback_;
    }
}
