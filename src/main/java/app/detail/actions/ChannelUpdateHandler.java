/*
 * On each session update, reloads the view model's items for the stored lifecycle owner; the
 * FrequencySession value itself is never read.
 */
package app.detail.actions;

import app.frequency.model.FrequencySession;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelUpdateHandler extends Lambda implements Function1 {
    public final VideoListViewModel owner;
    /**
     * Lifecycle owner handed to loadItems on every reload.
     */
    public final LifecycleOwner listener;

    public final void onChannelsUpdated(FrequencySession frequencySession) {
        owner.loadItems(listener);
    }

    @Override
    public Object invoke(Object p1) {
        onChannelsUpdated((FrequencySession) p1);
        return Unit.INSTANCE;
    }

    public ChannelUpdateHandler(VideoListViewModel videoListViewModel, LifecycleOwner listener) {
        super(1);
        this.owner = videoListViewModel;
        this.listener = listener;
    }
}
