/*
 * Handles a failed request by ignoring the throwable and marking the presenter ready. If the
 * presenter is muted, it also tells the listener that playback finished.
 */
package app.channels.lastwatched;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetAndRetryAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;

    public ResetAndRetryAction(PlaybackPresenter playbackPresenter) {
        super(1);
        this.presenter = playbackPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Nothing is logged, so the failure leaves no trace beyond these state changes.
     */
    public final void onError(Throwable ignored) {
        this.presenter.setReady(true);
        if (this.presenter.getMuted()) {
            PlaybackPresenter.getListener(this.presenter).onPlaybackFinished();
        }
    }
}
