/*
 * Error callback for channel loading in NowPlayingPresenter. It reports the failure to the
 * presenter's tracker under the label "Channels request", logs it, and then starts
 * GenericErrorActivity carrying the throwable in the presenter's context.
 */
package app.channels.lastwatched;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportAndShowLoadError extends Lambda implements Function1 {
    public final NowPlayingPresenter owner;

    public final void invoke(Throwable th) {
        this.owner.getTracker().sendError("Channels request", th);
        LogFacade.error(th);
        BaseApplication.Companion.startActivityInContext(NowPlayingPresenter.getContext(this.owner),
                GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, NowPlayingPresenter.getContext(this.owner), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public ReportAndShowLoadError(NowPlayingPresenter nowPlayingPresenter) {
        super(1);
        this.owner = nowPlayingPresenter;
    }
}
