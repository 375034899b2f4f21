/*
 * Error callback for a PosterLoader. It turns the refresh flag off, logs the failure, and opens
 * GenericErrorActivity for a result from the presenter's context, carrying the throwable in the
 * intent.
 */
package app.epg.channels.actions;

import app.base2.BaseApplication;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorReportHandler extends Lambda implements Function1 {
    public final PosterLoader presenter;

    public final void handleError(Throwable error) {
        presenter.refreshState().set(Boolean.valueOf(false));
        app.log.LogFacade.error(error);
        // The intent is created and launched from the same presenter context; the result returns
        // with request code 1863.
        BaseApplication.Companion.startActivityForResultInContext(presenter.getContext(), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, presenter.getContext(), null, null, error, 6, null), 1863);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ErrorReportHandler(PosterLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
