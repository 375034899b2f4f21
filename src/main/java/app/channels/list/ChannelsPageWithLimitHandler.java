/*
 * Success handler for loadByRequest: it appends the fetched items, sets hasMore from the menu
 * item's limit and then calls onDone.
 */
package app.channels.list;

import app.settings.model.FrequencyLimits;
import app.settings.model.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelsPageWithLimitHandler extends Lambda implements Function1 {
    public final Function0 $onDone;
    public final MenuItem $request;
    public final ChannelListViewModel owner;

    public final void invoke(List<? extends ChannelStreamItem> list) {
        Integer maxItems;
        this.owner.getItems().addAll(list);
        androidx.databinding.ObservableBoolean hasMore = this.owner.getHasMore();
        FrequencyLimits options = this.$request.getOptions();
        // A missing options object or a missing max-items value falls back to 15.
        if (options == null || (maxItems = options.getMaxItems()) == null) {
            maxItems = 15;
        }
        // maxItems is never null at this point, so hasMore is simply whether the result size
        // equals the limit. For example, a limit of 20 with 20 items sets it true; with 12 items
        // it sets it false.
        hasMore.set(maxItems instanceof Integer && list.size() == maxItems.intValue());
        this.$onDone.invoke();
    }

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public ChannelsPageWithLimitHandler(ChannelListViewModel channelListViewModel, MenuItem menuItem, Function0 onDone) {
        super(1);
        this.owner = channelListViewModel;
        this.$request = menuItem;
        this.$onDone = onDone;
    }
}
