/*
 * Error handler for ChannelListViewModel.loadByKey. It logs the throwable and then calls the
 * caller's onDone, so completion runs on failure too. The list stays as loadByKey cleared it, and
 * hasMore is left unchanged.
 */
package app.channels.list;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorCallback extends Lambda implements Function1 {
    public final Function0 $onError;

    public ChannelsErrorCallback(ChannelListViewModel channelListViewModel, Function0 onError) {
        super(1);
        this.$onError = onError;
    }

    public final void invoke(Throwable th) {
        LogFacade.error(th);
        this.$onError.invoke();
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
