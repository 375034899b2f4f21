package app.epg.channels.ui;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgReloadAction extends i.f.b.l_2 implements i.f.a.a_2 {
    public final NewEpgViewModel model;

    public EpgReloadAction(NewEpgViewModel newEpgViewModel) {
        super(0);
        this.model = newEpgViewModel;
    }

    @Override
    public Object invoke() {
        reload();
        return i.x.a;
    }

    /**
     * Destroys the current channels view model if one is set. With none, nothing happens.
     */
    public final void reload() {
        ChannelsViewModel channelsViewModel = (ChannelsViewModel) this.model.getDetailLiveData().b();
        if (channelsViewModel != null) {
            channelsViewModel.onDestroy();
        }
    }
}
