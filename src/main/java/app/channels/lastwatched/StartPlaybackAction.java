/*
 * Runs once ChannelAvailabilityAction's authorization check succeeds. The presenter's listener
 * receives the channel listing and the presenter's autoplay value, and then the presenter is
 * marked ready without further conditions.
 */
package app.channels.lastwatched;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartPlaybackAction extends Lambda implements Function0 {
    public final ChannelAvailabilityAction parent;

    public StartPlaybackAction(ChannelAvailabilityAction channelAvailabilityAction) {
        super(0);
        this.parent = channelAvailabilityAction;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        PlaybackPresenter.getListener(this.parent.presenter).onPlayStateChanged(this.parent.channel, PlaybackPresenter.getAutoPlay(this.parent.presenter));
        this.parent.presenter.setReady(true);
    }
}
