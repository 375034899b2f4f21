/*
 * Reports a throwable to the log and then launches the generic error activity with it, taking the
 * context for the intent and for the launch from the presenter.
 */
package app.channels.loader;

import app.base2.BaseApplication;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorScreenLauncher extends Lambda implements Function1 {
    public final BaseFeedPresenter presenter;

    public ErrorScreenLauncher(BaseFeedPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void showError(Throwable error) {
        app.log.LogFacade.error(error);
        // The log call comes before the launch, so the error is kept even if the launch throws.
        BaseApplication.Companion.startActivityInContext(this.presenter.getAppContext(), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, this.presenter.getAppContext(), null, null, error, 6, null));
    }

    @Override
    public Object invoke(Object error) {
        this.showError((Throwable) error);
        return Unit.INSTANCE;
    }
}
