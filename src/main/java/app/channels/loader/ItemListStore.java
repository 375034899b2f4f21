/*
 * Puts a list of channel stream items into a watchlist adapter, then asks the presenter to refresh
 * the entry keyed by the sink's id.
 */
package app.channels.loader;

import app.channels.list.ChannelStreamItem;
import app.home.rows.WatchlistAdapter;
import app.settings.model.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemListStore extends Lambda implements Function1 {
    public final WatchlistAdapter store;
    public final MenuItem resultSink;
    public final BaseFeedPresenter presenter;

    public ItemListStore(BaseFeedPresenter presenter, WatchlistAdapter store, MenuItem resultSink) {
        super(1);
        this.presenter = presenter;
        this.store = store;
        this.resultSink = resultSink;
    }

    public final void storeItems(List<? extends ChannelStreamItem> items) {
        // setItems runs before updateKeys so that the refreshed entry uses the new items.
        this.store.setItems(items);
        this.presenter.updateKeys(this.resultSink.getId(), this.store);
    }

    @Override
    public Object invoke(Object items) {
        this.storeItems((List) items);
        return Unit.INSTANCE;
    }
}
