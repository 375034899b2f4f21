/*
 * Updates the presenter's state store with a loaded FrequencyVideo and the menu item's URI,
 * passing false as the final flag.
 */
package app.channels.loader;

import app.frequency.model.FrequencyVideo;
import app.settings.model.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelSyncHandler extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;
    public final MenuItem item;

    public ChannelSyncHandler(BaseFeedPresenter baseFeedPresenter, MenuItem item) {
        super(1);
        this.presenter = baseFeedPresenter;
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        syncChannels((FrequencyVideo) obj);
        return Unit.INSTANCE;
    }

    public final void syncChannels(FrequencyVideo frequencyVideo) {
        // The store comes from BaseFeedPresenter's static accessor; ChannelSyncForcedHandler
        // differs only by passing true.
        BaseFeedPresenter.getStateStore(this.presenter).update(frequencyVideo, this.item.getUri(), false);
    }
}
