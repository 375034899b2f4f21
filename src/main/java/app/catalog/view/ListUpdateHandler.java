/*
 * Applies a loaded watchlist to SortableListModel. It stores the list and pushes it to the
 * observable items in load order. It then calls publish through refresh, which replaces the items
 * with a sorted copy when descending order is on, and finally clears the loading flag.
 */
package app.catalog.view;

import app.channels.list.ChannelStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListUpdateHandler extends Lambda implements Function1 {
    public final void accept(List<? extends ChannelStreamItem> list) {
        SortableListModel.setItems(this.model, list);
        // Set directly because publish skips an empty list; without this line, an empty result
        // would leave the previous items showing.
        this.model.getItems().set(SortableListModel.getItemsList(this.model));
        SortableListModel.refresh(this.model);
        this.model.getLoading().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        accept((List) obj);
        return Unit.INSTANCE;
    }

    public ListUpdateHandler(SortableListModel sortableListModel) {
        super(1);
        this.model = sortableListModel;
    }

    public final SortableListModel model;
}
