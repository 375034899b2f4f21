/*
 * Failure callback bound by BaseTextPresenter.load. It logs the throwable, starts a
 * GenericErrorActivity built from the presenter's context with that throwable, passing 1863 to
 * BaseApplication, and then reports the same throwable to the presenter's AcceptCallback.
 */
package app.settings.support;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    public final BaseTextPresenter presenter;

    public final void onError(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(BaseTextPresenter.access$getContext$p(presenter),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, BaseTextPresenter.access$getContext$p(presenter), null, null, th, 6, null), 1863);
        // Runs after the error screen is started, so the store's owner also learns of the failure.
        presenter.getStore().onError(th);
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler(BaseTextPresenter baseTextPresenter) {
        super(1);
        this.presenter = baseTextPresenter;
    }
}
