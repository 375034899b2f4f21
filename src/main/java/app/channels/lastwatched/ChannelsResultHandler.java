/*
 * Callback that takes a chosen Channel. It first forwards the channel to the caller's result
 * function, then asks NowPlayingPresenter to select it by id, passing along the three-argument
 * completion function. Because of this order, the result function sees the channel before
 * selection starts.
 */
package app.channels.lastwatched;

import app.guide.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsResultHandler extends Lambda implements Function1 {
    public final kotlin.jvm.functions.Function3 $onDone;
    public final Function1 $onResult;
    public final NowPlayingPresenter owner;

    public final void invoke(Channel channel) {
        this.$onResult.invoke(channel);
        this.owner.selectChannel(channel.getId(), this.$onDone);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Channel) o);
        return Unit.INSTANCE;
    }

    public ChannelsResultHandler(NowPlayingPresenter nowPlayingPresenter, Function1 onResult, kotlin.jvm.functions.Function3 onDone) {
        super(1);
        this.owner = nowPlayingPresenter;
        this.$onResult = onResult;
        this.$onDone = onDone;
    }
}
