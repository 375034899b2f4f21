/*
 * Error callback for the channel rotation view model. It passes every Throwable to LogFacade.error
 * and returns Unit; the constructor argument is not stored.
 */
package app.frequency.rotation;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public ErrorLogger(ChannelRotationViewModel channelRotationViewModel) {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        LogFacade.error(error);
    }
}
