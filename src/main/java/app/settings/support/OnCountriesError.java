/*
 * Error handler for the profile request started in SettingsPresenter.loadCountries; like the
 * reload-chain handler, it clears the loading flag, logs, then passes the throwable to onError.
 */
package app.settings.support;

import app.log.LogFacade;

public final class OnCountriesError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingsPresenter presenter;

    public final void onError(Throwable it) {
        this.presenter.getLoadingState().set(false);
        LogFacade.error(it);
        presenter.onError.invoke(it);
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return kotlin.Unit.INSTANCE;
    }

    public OnCountriesError(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
