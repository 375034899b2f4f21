/*
 * Callback run when a ChannelGuide arrives; it does not read the guide and only reports the
 * "Channels" label, the stored start time and the current time to the controller's countFailure.
 */
package app.rating2;

import app.guide.model.ChannelGuide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsLoadObserver extends Lambda implements Function1 {
    /**
     * Epoch milliseconds supplied by the creator and compared with System.currentTimeMillis() when
     * the callback fires.
     */
    public final long startTime;
    public final RatingController controller;

    public ChannelsLoadObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    public final void onChannelsLoaded(ChannelGuide channelFeed) {
        controller.countFailure("Channels", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        onChannelsLoaded((ChannelGuide) o);
        return Unit.INSTANCE;
    }
}
