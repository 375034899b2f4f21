/*
 * Flat-map step in SettingsPresenter.refreshSettings that turns a finished access-token request
 * into the opt-in settings request.
 */
package app.settings.support;

import app.frequency.model.FrequencyOptInSettings;
import app.frequency.model.FrequencySession;
import app.observable.ObservableFuture;

public final class LoadAccountFunction extends kotlin.jvm.internal.Lambda<ObservableFuture<FrequencyOptInSettings>>
        implements kotlin.jvm.functions.Function1<FrequencySession, ObservableFuture<FrequencyOptInSettings>> {

    public final SettingsPresenter presenter;

    @Override
    public final ObservableFuture<FrequencyOptInSettings> invoke(FrequencySession it) {
        // The session argument is not read; the opt-in settings future returned here becomes the
        // next stage of the chain.
        return this.presenter.contentRepository.getOptInSettings();
    }

    public LoadAccountFunction(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
