package app.settings.support;

import app.frequency.model.FrequencyOptInSettings;
import app.frequency.model.FrequencySession;
import app.observable.ObservableFuture;

/**
 * Chains the opt-in settings fetch after the access-token result. The FrequencySession argument is
 * not used.
 */
public final class LoadAccountFunction extends i.f.b.l_2<ObservableFuture<FrequencyOptInSettings>>
        implements i.f.a.b_2<FrequencySession, ObservableFuture<FrequencyOptInSettings>> {

    public final SettingsPresenter presenter;

    @Override
    public final ObservableFuture<FrequencyOptInSettings> invoke(FrequencySession it) {
        return this.presenter.contentRepository.getOptInSettings();
    }

    public LoadAccountFunction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
