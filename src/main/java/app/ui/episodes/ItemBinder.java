package app.ui.episodes;

import app.account.model.SessionPermissions;
import app.ui.paging.Page;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Load callback handed to Page.fetch. It fills the adapter from the page's index with a
 * notification, so rows that were bound empty get redrawn.
 */
public final class ItemBinder extends Lambda implements Function3 {
    public final EpisodeAdapter adapter;

    public ItemBinder(EpisodeAdapter episodeAdapter) {
        super(3);
        adapter = episodeAdapter;
    }

    @Override
    public Object invoke(Object pageKey, Object session, Object page) {
        this.bindItem(pageKey, (SessionPermissions) session, (Page) page);
        return Unit.INSTANCE;
    }

    public final void bindItem(Object pageKey, SessionPermissions session, Page page) {
        int pageIndex = page.getPageIndex();
        // The entries come from the source's pageItems for the key, not from the page's own list.
        EpisodeAdapter.fillFrom(
                this.adapter,
                EpisodeAdapter.sourceOf(this.adapter).pageItems(pageKey),
                pageIndex,
                true,
                session);
    }
}
