package app.ui.paging;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMedia;
import app.media.detail.MediaGroupFeed;
import app.ui.episodes.EpisodeAdapter;

import i.x;

/**
 * Completion callback for the first page requested by PagedCatalog.load.
 */
public final class PageResultHandler extends i.f.b.l_2 implements i.f.a.d_2 {
    public final PagedCatalog owner;
    public final EpisodeAdapter callback;

    public final void handle(MediaGroupFeed response,
        SessionPermissions permissions,
        Page<DetailMedia, MediaGroupFeed> page
    ) {
        // The total is stored before the catalog is handed to the adapter, so the adapter gets a
        // source that already carries it. The cast narrows the total to int.
        this.owner.setPosition((int) response.getTotalResults());
        this.callback.setSource(this.owner);
        this.owner.getLoadingState().a(false);
    }

    @Override
    public Object a(Object obj, Object obj1, Object obj2) {
        handle((MediaGroupFeed) obj, (SessionPermissions) obj1,
            (Page) obj2);
        return x.a;
    }

    public PageResultHandler(PagedCatalog owner_, EpisodeAdapter callback_) {
        super(3);
        owner = owner_;
        callback = callback_;
    }
}
