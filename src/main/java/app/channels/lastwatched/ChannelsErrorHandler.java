/*
 * Failure callback for the presenter's channel feed request. It reports the throwable under the
 * label "Channels request" through the presenter's error events and returns Unit, which fits the
 * one-argument function type that onError takes.
 */
package app.channels.lastwatched;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorHandler extends Lambda implements Function1 {
    public final ChannelGuidePresenter presenter;

    public ChannelsErrorHandler(ChannelGuidePresenter channelGuidePresenter) {
        super(1);
        this.presenter = channelGuidePresenter;
    }

    public final void handleError(Throwable th) {
        ChannelGuidePresenter.access$getAnalytics$p(this.presenter).sendError("Channels request", th);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
