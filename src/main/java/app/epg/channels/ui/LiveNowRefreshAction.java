/*
 * Sets the detail view model's favouriteChannelsState to the result of the clock's isWithinRange
 * check on the current detail's start and end times. The view model, clock and detail are all
 * reached through the lifecycle observer. It is a zero-argument action returning Unit.
 */
package app.epg.channels.ui;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import app.epg.model.EventStore;

public final class LiveNowRefreshAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final NewEpgViewModel.ModelLifecycleObserver observer;

    public LiveNowRefreshAction(NewEpgViewModel.ModelLifecycleObserver modelLifecycleObserver) {
        super(0);
        this.observer = modelLifecycleObserver;
    }

    @Override
    public kotlin.Unit invoke() {
        refresh();
        return kotlin.Unit.INSTANCE;
    }

    public final void refresh() {
        EventStore.EventData currentDetail = this.observer.getViewModel().getCurrentDetail();
        // There are three null checks: the current detail, the ChannelsViewModel in
        // detailLiveData, and its state field. Any null leaves the state unchanged instead of
        // clearing it.
        if (currentDetail != null) {
            ChannelsViewModel channelsViewModel = (ChannelsViewModel) this.observer.getViewModel().detailLiveData.get();
            if (channelsViewModel != null) {
                androidx.databinding.ObservableBoolean favoriteChannelsState = channelsViewModel.getFavoriteChannelsState();
                if (favoriteChannelsState != null) {
                    // The start and end are boxed to Long before being passed to isWithinRange.
                    favoriteChannelsState.set(this.observer.getViewModel().getClock().isWithinRange(Long.valueOf(currentDetail.start), Long.valueOf(currentDetail.end)));
                }
            }
        }
    }
}
