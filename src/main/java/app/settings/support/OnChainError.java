/*
 * Error handler for the top-level load chain in SettingsPresenter.reloadAll: it clears the loading
 * flag, logs the throwable and forwards it to the presenter's onError callback.
 */
package app.settings.support;

import app.log.LogFacade;

public final class OnChainError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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

    public OnChainError(SettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
