/*
 * Zero-argument action that calls onDestroy on the ChannelsViewModel currently held in the model's
 * detailLiveData.
 */
package app.epg.channels.ui;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgReloadAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final NewEpgViewModel model;

    public EpgReloadAction(NewEpgViewModel newEpgViewModel) {
        super(0);
        this.model = newEpgViewModel;
    }

    @Override
    public kotlin.Unit invoke() {
        reload();
        return kotlin.Unit.INSTANCE;
    }

    public final void reload() {
        ChannelsViewModel channelsViewModel = (ChannelsViewModel) this.model.detailLiveData.get();
        // Does nothing when no detail view model is present, so repeated calls while it is empty
        // are harmless.
        if (channelsViewModel != null) {
            channelsViewModel.onDestroy();
        }
    }
}
