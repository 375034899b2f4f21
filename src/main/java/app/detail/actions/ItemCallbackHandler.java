/*
 * Receives a loaded FrequencyChannelFeed and passes it to FrequencyPresenter.forwardApply on the
 * captured presenter, together with the completion callback captured when the handler is built.
 */
package app.detail.actions;

import app.frequency.model.FrequencyChannelFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemCallbackHandler extends Lambda implements Function1 {
    public final Function0 $callback;
    public final FrequencyPresenter receiver$0;

    public ItemCallbackHandler(FrequencyPresenter receiver, Function0 callback) {
        // Arity 1: the feed is the only argument, and the presenter and callback come from the
        // fields.
        super(1);
        this.receiver$0 = receiver;
        this.$callback = callback;
    }

    public final void invoke(FrequencyChannelFeed it) {
        FrequencyPresenter.forwardApply(this.receiver$0, it, this.$callback);
    }

    @Override
    public Object invoke(Object o) {
        // Casts to FrequencyChannelFeed, so any other value throws ClassCastException, and returns
        // Unit for the void call.
        invoke((FrequencyChannelFeed) o);
        return Unit.INSTANCE;
    }
}
