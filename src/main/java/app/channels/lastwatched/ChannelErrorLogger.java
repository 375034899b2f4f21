/*
 * Error callback for the channel-feed request in ChannelsLoader; it logs the throwable and returns
 * Unit, and it keeps no reference to the loader.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelErrorLogger extends Lambda implements Function1 {
    public ChannelErrorLogger(ChannelsLoader channelsLoader) {
        super(1);
    }

    public final void invoke(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
