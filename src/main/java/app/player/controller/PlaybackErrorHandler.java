package app.player.controller;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

public final class PlaybackErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ProviderPlayerPresenter presenter;

    public PlaybackErrorHandler(ProviderPlayerPresenter providerPlayerPresenter) {
        super(1);
        this.presenter = providerPlayerPresenter;
    }

    /**
     * Logs the error, opens the error screen from the presenter's activity, then finishes it. Mask
     * 6 keeps the two null intent arguments at their defaults.
     */
    public final void showErrorAndFinish(Throwable th) {
        c.h.b.a_2.a(th);
        ProviderPlayerPresenter.getActivity(this.presenter).startActivity(GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, ProviderPlayerPresenter.getActivity(this.presenter), null, null, th, 6, null));
        ProviderPlayerPresenter.getActivity(this.presenter).finish();
    }

    @Override
    public Object invoke(Object o) {
        showErrorAndFinish((Throwable) o);
        return i.x.a;
    }
}
