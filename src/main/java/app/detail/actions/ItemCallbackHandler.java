package app.detail.actions;

import app.frequency.model.FrequencyChannelFeed;
import i.Unit;
import i.f.a.Function1;
import i.f.a.a_2;
import i.f.b.Lambda;

/**
 * Function object that forwards each channel feed to forwardApply together with the captured
 * callback. No category request is involved.
 */
public final class ItemCallbackHandler extends Lambda implements Function1 {
    public final a_2 $callback;
    public final FrequencyPresenter receiver$0;

    public ItemCallbackHandler(FrequencyPresenter receiver, a_2 callback) {
        super(1);
        this.receiver$0 = receiver;
        this.$callback = callback;
    }

    public final void invoke(FrequencyChannelFeed it) {
        FrequencyPresenter.forwardApply(this.receiver$0, it, this.$callback);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a FrequencyChannelFeed fails the cast with ClassCastException.
        invoke((FrequencyChannelFeed) o);
        return Unit.INSTANCE;
    }
}
