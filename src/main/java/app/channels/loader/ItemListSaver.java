/*
 * Replaces the search results adapter's items with a list of channel filter items, then asks the
 * presenter to refresh the entry keyed by the sink's id.
 */
package app.channels.loader;

import app.channels.list.ChannelFilterItem;
import app.settings.model.MenuItem;
import app.ui.search.SearchResultsAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemListSaver extends Lambda implements Function1 {
    public final MenuItem resultSink;
    public final SearchResultsAdapter store;
    public final BaseFeedPresenter presenter;

    public ItemListSaver(BaseFeedPresenter presenter, SearchResultsAdapter store, MenuItem resultSink) {
        super(1);
        this.presenter = presenter;
        this.store = store;
        this.resultSink = resultSink;
    }

    public final void saveItems(List<ChannelFilterItem> items) {
        SearchResultsAdapter.setItems$default(this.store, items, null, false, 2, null);
        // The refresh comes after the items are set, so it sees the new list.
        this.presenter.updateKeys(this.resultSink.getId(), this.store);
    }

    @Override
    public Object invoke(Object items) {
        this.saveItems((List) items);
        return Unit.INSTANCE;
    }
}
