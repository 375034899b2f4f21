/*
 * Error callback for guide loading that records the throwable through LogFacade and does nothing
 * else, leaving the guide's state as it was.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogEpgErrorAction extends Lambda implements Function1 {

    public LogEpgErrorAction(ChannelGuidePresenter channelGuidePresenterImpl) {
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
