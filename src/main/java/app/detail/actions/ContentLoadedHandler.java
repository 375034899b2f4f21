/*
 * Receives a loaded FrequencyCategoryFeed and passes it to
 * FrequencyPresenter.forwardLoadForCategory. The presenter, lifecycle owner and completion
 * callback it also passes are fixed when the handler is built.
 */
package app.detail.actions;

import androidx.lifecycle.LifecycleOwner;
import app.frequency.model.FrequencyCategoryFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentLoadedHandler extends Lambda implements Function1 {
    public final Function0 $callback;
    public final LifecycleOwner $owner;
    public final FrequencyPresenter receiver$0;

    public ContentLoadedHandler(FrequencyPresenter receiver, LifecycleOwner owner, Function0 callback) {
        // Arity 1: the feed is the only argument, and the other values come from the fields.
        super(1);
        this.receiver$0 = receiver;
        this.$owner = owner;
        this.$callback = callback;
    }

    public final void invoke(FrequencyCategoryFeed it) {
        FrequencyPresenter.forwardLoadForCategory(this.receiver$0, this.$owner, it, this.$callback);
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts to FrequencyCategoryFeed and returns Unit because the
        // handled call returns nothing.
        invoke((FrequencyCategoryFeed) o);
        return Unit.INSTANCE;
    }
}
