/*
 * Logs an error, opens the generic error screen and finishes the ProviderPlayerPresenter's
 * activity. That one activity builds the intent, starts it and is then finished, so the player
 * closes behind the error screen. The presenter is the only state this handler holds.
 */
package app.player.controller;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

public final class PlaybackErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProviderPlayerPresenter presenter;

    public PlaybackErrorHandler(ProviderPlayerPresenter providerPlayerPresenter) {
        super(1);
        this.presenter = providerPlayerPresenter;
    }

    public final void showErrorAndFinish(Throwable th) {
        app.log.LogFacade.error(th);
        ProviderPlayerPresenter.getActivity(this.presenter).startActivity(GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, ProviderPlayerPresenter.getActivity(this.presenter), null, null, th, 6, null));
        ProviderPlayerPresenter.getActivity(this.presenter).finish();
    }

    @Override
    public Object invoke(Object o) {
        showErrorAndFinish((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
