/*
 * Receives a FrequencyChannelFeed and passes it to FrequencyPresenter.forwardApplyForCategory. It
 * also passes the FrequencyCategoryFeed held in $request and the completion callback, so the
 * channel result is handled together with the category feed fixed at construction.
 */
package app.detail.actions;

import app.frequency.model.FrequencyCategoryFeed;
import app.frequency.model.FrequencyChannelFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemLoadedHandler extends Lambda implements Function1 {
    public final Function0 $callback;
    public final FrequencyCategoryFeed $request;
    public final FrequencyPresenter receiver$0;

    public ItemLoadedHandler(FrequencyPresenter receiver, FrequencyCategoryFeed request, Function0 callback) {
        // Arity 1: the channel feed is the only argument, and the presenter, category feed and
        // callback come from the fields.
        super(1);
        this.receiver$0 = receiver;
        this.$request = request;
        this.$callback = callback;
    }

    public final void invoke(FrequencyChannelFeed it) {
        FrequencyPresenter.forwardApplyForCategory(this.receiver$0, it, this.$request, this.$callback);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for anything but a FrequencyChannelFeed; Unit is
        // returned because the forwarded call is void.
        invoke((FrequencyChannelFeed) o);
        return Unit.INSTANCE;
    }
}
