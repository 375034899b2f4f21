/*
 * Success callback for Page.fetch. It unpacks the zipped pair of page response and session
 * permissions and flips the page to loading and not loaded. It then stores the items the page's
 * provider extracts from the response and passes response, permissions and page on to the caller's
 * callback.
 */
package app.ui.paging;

import app.account.model.SessionPermissions;

import kotlin.Unit;

public final class PageLoadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Page page;
    public final kotlin.jvm.functions.Function3 callback;

    public final void handle(kotlin.Pair pair) {
        Object response = pair.component1();
        SessionPermissions permissions = (SessionPermissions) pair.component2();
        // Because loading stays set afterwards, a later fetch on this page returns false.
        page.setLoaded(false);
        page.setLoading(true);
        page.setItems(Page.getSource(page).pageItems(response));
        callback.invoke(response, permissions, page);
    }

    @Override
    public Object invoke(Object obj) {
        handle((kotlin.Pair) obj);
        return Unit.INSTANCE;
    }

    public PageLoadHandler(Page page, kotlin.jvm.functions.Function3 callback) {
        super(1);
        this.page = page;
        this.callback = callback;
    }
}
