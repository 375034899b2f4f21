/*
 * Starts tuning to a channel by requesting the channel's media group and the channel exclusion
 * rules together. The paired result goes to ChannelTuneAction and any error goes to
 * LogTuneErrorAction.
 */
package app.channels.lastwatched;

import app.observable.ObservableFuture;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TuneStreamAction extends Lambda implements Function0 {
    public final String channelId;
    public final String channelName;
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public TuneStreamAction(PlaybackPresenter playbackPresenter, String channelId, String channelName, LifecycleOwner tuneCallback) {
        super(0);
        this.presenter = playbackPresenter;
        this.channelId = channelId;
        this.channelName = channelName;
        this.tuneCallback = tuneCallback;
    }

    public final void run() {
        PlaybackPresenter playbackPresenter = this.presenter;
        // zip joins the two requests, so ChannelTuneAction receives the media and the rules as one
        // Pair. The resulting call is bound to the lifecycle owner and stored on the presenter
        // through setTrailerCall.
        PlaybackPresenter.setTrailerCall(playbackPresenter, ObservableFuture.zip(playbackPresenter.getMediaRepository().getMediaGroup(this.channelId), this.presenter.getSessionRepository().getChannelExclusions()).onSuccess(new ChannelTuneAction(this)).onError(new LogTuneErrorAction(this)).bindTo(this.tuneCallback));
    }
}
