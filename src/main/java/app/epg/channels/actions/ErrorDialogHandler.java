/*
 * Error callback for a LogoLoader. It clears the refresh flag, logs the throwable, and starts
 * GenericErrorActivity for a result, with the error placed in the intent.
 */
package app.epg.channels.actions;

import app.base2.BaseApplication;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    public final LogoLoader presenter;

    public final void handleError(Throwable error) {
        presenter.refreshState().set(Boolean.valueOf(false));
        app.log.LogFacade.error(error);
        // The presenter's context is used both to build the intent and to launch it; 1863 is the
        // request code under which the result comes back.
        BaseApplication.Companion.startActivityForResultInContext(presenter.getContext(), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, presenter.getContext(), null, null, error, 6, null), 1863);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler(LogoLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
