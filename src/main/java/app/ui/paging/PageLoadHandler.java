package app.ui.paging;

import app.account.model.SessionPermissions;

import i.x;

/**
 * Success callback for Page.fetch. It unwraps the zipped pair and stores the provider's items for
 * the response on the page, then forwards the response, permissions and page to the caller's
 * callback.
 */
public final class PageLoadHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final Page page;
    public final i.f.a.d_2 callback;

    public final void handle(i.k_2 pair) {
        Object response = pair.a();
        SessionPermissions permissions = (SessionPermissions) pair.b();
        page.setLoaded(false);
        page.setLoading(true);
        page.setItems(Page.getSource(page).pageItems(response));
        callback.a(response, permissions, page);
    }

    @Override
    public Object invoke(Object obj) {
        handle((i.k_2) obj);
        return x.a;
    }

    public PageLoadHandler(Page page, i.f.a.d_2 callback) {
        super(1);
        this.page = page;
        this.callback = callback;
    }
}
