/*
 * Appends each loaded feed of channels to a caller-owned list, tells the adapter its data changed,
 * then reports the adapter to the presenter under the menu item's id.
 */
package app.channels.loader;

import java.util.List;

import app.frequency.model.FrequencyChannelFeed;
import app.settings.model.MenuItem;
import app.ui.lanes.AllItemsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelListAppendHandler extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;
    public final List channels;
    public final AllItemsAdapter adapter;
    public final MenuItem item;

    public ChannelListAppendHandler(BaseFeedPresenter baseFeedPresenter, List list, AllItemsAdapter adapter, MenuItem item) {
        super(1);
        this.presenter = baseFeedPresenter;
        this.channels = list;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        appendChannels((FrequencyChannelFeed) obj);
        return Unit.INSTANCE;
    }

    public final void appendChannels(FrequencyChannelFeed frequencyChannelFeed) {
        // addAll needs a mutable list and keeps repeats, so loading the same feed twice lists its
        // channels twice.
        this.channels.addAll(frequencyChannelFeed.getChannels());
        // The adapter is notified before updateKeys, so it is already refreshed when the presenter
        // receives it.
        this.adapter.notifyDataSetChanged();
        this.presenter.updateKeys(this.item.getId(), this.adapter);
    }
}
