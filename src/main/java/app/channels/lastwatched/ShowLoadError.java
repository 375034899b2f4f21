/*
 * Error callback for NowPlayingPresenter that logs the throwable and starts GenericErrorActivity
 * with it in the presenter's context. It does the same as ReportAndShowLoadError, except that
 * nothing is sent to the presenter's tracker.
 */
package app.channels.lastwatched;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadError extends Lambda implements Function1 {
    public final NowPlayingPresenter owner;

    public final void invoke(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityInContext(NowPlayingPresenter.getContext(this.owner),
                GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, NowPlayingPresenter.getContext(this.owner), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public ShowLoadError(NowPlayingPresenter nowPlayingPresenter) {
        super(1);
        this.owner = nowPlayingPresenter;
    }
}
