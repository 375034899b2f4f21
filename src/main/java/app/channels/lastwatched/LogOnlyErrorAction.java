/*
 * Logs a playback error and nothing more. Unlike ResetAndRetryAction, it neither marks the
 * presenter ready nor tells the listener that playback finished.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogOnlyErrorAction extends Lambda implements Function1 {

    public LogOnlyErrorAction(PlaybackPresenter playbackPresenter) {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable error) {
        LogFacade.error(error);
    }
}
