/*
 * Error handler for provider details that only turns the channel view model's loading flag off;
 * the error is neither logged nor reported.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailsErrorCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;

    public DetailsErrorCallback(ChannelViewModel channelViewModel) {
        super(1);
        this.this$0 = channelViewModel;
    }

    public final void onDetailsError(Throwable th) {
        this.this$0.getLoading().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        onDetailsError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
