/*
 * Failure callback for NowPlayingPresenter's playout request. It logs the throwable, then starts
 * the generic error screen in the presenter's context, passing the throwable along and leaving the
 * optional arguments to the builder's defaults.
 */
package app.channels.lastwatched;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayoutErrorHandler extends Lambda implements Function1 {
    public final NowPlayingPresenter this$0;

    public PlayoutErrorHandler(NowPlayingPresenter nowPlayingController) {
        super(1);
        this.this$0 = nowPlayingController;
    }

    public final void showError(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityInContext(NowPlayingPresenter.getContext(this.this$0),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion,
                        NowPlayingPresenter.getContext(this.this$0), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object obj) {
        showError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
