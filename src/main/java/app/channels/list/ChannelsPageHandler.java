/*
 * Success handler for loadByKey: it appends the fetched items to the view model's list, sets
 * hasMore and then calls onDone.
 */
package app.channels.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelsPageHandler extends Lambda implements Function1 {
    public final Function0 $onDone;
    public final int $pageSize;
    public final ChannelListViewModel owner;

    public final void invoke(List<? extends ChannelStreamItem> list) {
        // Items are appended rather than replacing the list, so this relies on loadByKey having
        // cleared it first.
        this.owner.getItems().addAll(list);
        androidx.databinding.ObservableBoolean hasMore = this.owner.getHasMore();
        boolean pageFull = true;
        // hasMore is true only when the page has exactly the requested size: with a page size of
        // 15, 15 items set it true and 14 set it false.
        if (list.size() != this.$pageSize) {
            pageFull = false;
        }
        hasMore.set(pageFull);
        this.$onDone.invoke();
    }

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public ChannelsPageHandler(ChannelListViewModel channelListViewModel, int pageSize, Function0 onDone) {
        super(1);
        this.owner = channelListViewModel;
        this.$pageSize = pageSize;
        this.$onDone = onDone;
    }
}
