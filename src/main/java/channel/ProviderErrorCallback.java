/*
 * Error handler for the channel feed search: it turns loading off and logs a message naming the
 * provider id, tagged with the view model's simple class name, through the shared Logger.
 */
package channel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.format.Logger;

public final class ProviderErrorCallback extends Lambda implements Function1 {
    public final ChannelViewModel this$0;
    public final String $providerId;

    public ProviderErrorCallback(ChannelViewModel channelViewModel, String providerId) {
        super(1);
        this.this$0 = channelViewModel;
        this.$providerId = providerId;
    }

    public final void onProviderError(Throwable th) {
        this.this$0.getLoading().set(false);
        ChannelViewModel channelViewModel = this.this$0;
        // The id is joined into the text directly, so id abc gives "Failed to obtain channel for
        // provider with id: abc".
        String message = "Failed to obtain channel for provider with id: " + this.$providerId;
        // The throwable travels in the argument array so that extractThrowable can take it out as
        // the logged cause.
        Object[] args = {th};
        Logger logger = Logger.INSTANCE;
        String tag = channelViewModel.getClass().getSimpleName();
        // When logging is disabled, nothing is extracted, formatted or written.
        if (logger.getLogEnabled()) {
            // pair is null when no throwable is found among the arguments; then neither
            // placeholder arguments nor a cause are passed on.
            Pair pair = logger.extractThrowable(args);
            // 6 is the error priority
            logger.logChunked(6, tag, logger.withThreadName(logger.formatPlaceholders(message, pair != null ? (Object[]) pair.getSecond() : null)),
                    pair != null ? (Throwable) pair.getFirst() : null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onProviderError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
