/*
 * Error handler for ChannelListViewModel.loadByRequest. It logs the throwable and calls onDone, so
 * the caller's completion runs on failure too. The list stays cleared, hasMore is not touched, and
 * the view model argument is not kept.
 */
package app.channels.list;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsRequestError extends Lambda implements Function1 {
    public final Function0 $onError;

    public ChannelsRequestError(ChannelListViewModel channelListViewModel, Function0 onError) {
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
