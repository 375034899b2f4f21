package app.detail.actions;

import b.l.l_2;
import app.frequency.model.FrequencyCategoryFeed;
import i.Unit;
import i.f.a.Function1;
import i.f.a.a_2;
import i.f.b.Lambda;

/**
 * Function object that carries the presenter, owner and callback, and forwards each category feed
 * to forwardLoadForCategory.
 */
public final class ContentLoadedHandler extends Lambda implements Function1 {
    public final a_2 $callback;
    public final l_2 $owner;
    public final FrequencyPresenter receiver$0;

    public ContentLoadedHandler(FrequencyPresenter receiver, l_2 owner, a_2 callback) {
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
        // Bridge entry for untyped callers. An argument that is not a FrequencyCategoryFeed fails
        // the cast with ClassCastException.
        invoke((FrequencyCategoryFeed) o);
        return Unit.INSTANCE;
    }
}
