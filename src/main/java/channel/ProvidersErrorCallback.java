/*
 * Error handler for the channel lookups by id or station id. It turns loading off and sends the
 * error to the view model's ErrorEvents under the label Channels request, with no logging and no
 * error screen.
 */
package channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProvidersErrorCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;

    public ProvidersErrorCallback(ChannelViewModel channelViewModel) {
        super(1);
        this.this$0 = channelViewModel;
    }

    public final void onProvidersError(Throwable th) {
        this.this$0.getLoading().set(false);
        ChannelViewModel.getConfig(this.this$0).sendError("Channels request", th);
    }

    @Override
    public Object invoke(Object obj) {
        onProvidersError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
