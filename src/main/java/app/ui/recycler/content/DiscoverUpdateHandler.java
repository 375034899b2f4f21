/*
 * Applies a changed poster list to its DiscoverAdapter. A null list becomes empty. The selection
 * is reset to -1 before the redraw, so no old index points into the new list. allowsSeek is called
 * again when the adapter still has a focus id. invoke unpacks the two arguments and returns Unit.
 */
package app.ui.recycler.content;

import androidx.databinding.Observable;

import app.channels.list.ChannelSourceItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DiscoverUpdateHandler extends Lambda implements Function2 {
    public final DiscoverAdapter adapter;

    public final void onItemsChanged(List<ChannelSourceItem> list, Observable.OnPropertyChangedCallback sender) {
        if (null == list) {
            list = CollectionsKt.emptyList();
        }

        DiscoverAdapter.setItems(this.adapter, list);
        DiscoverAdapter.setSelection(this.adapter, -1);
        this.adapter.notifyDataSetChanged();
        if (null != DiscoverAdapter.getTitle(this.adapter)) {
            this.adapter.allowsSeek();
        }

    }

    @Override
    public Object invoke(Object first, Object second) {
        this.onItemsChanged((List)first, (Observable.OnPropertyChangedCallback)second);
        return Unit.INSTANCE;
    }

    public DiscoverUpdateHandler(DiscoverAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
