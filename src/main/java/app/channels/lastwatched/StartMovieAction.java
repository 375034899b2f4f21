/*
 * Runs after authorization passes in TuneWithChannelAction. It reports the parent's channel id and
 * media group as the selected stream, together with the presenter's live flag, and then sets
 * ready.
 */
package app.channels.lastwatched;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class StartMovieAction extends Lambda implements Function0 {
    public final TuneWithChannelAction parent;

    public StartMovieAction(TuneWithChannelAction tuneWithChannelAction) {
        super(0);
        this.parent = tuneWithChannelAction;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        PlaybackPresenter.getListener(this.parent.presenter).onStreamSelected(this.parent.channelId, this.parent.channel, PlaybackPresenter.getLive(this.parent.presenter));
        // Ready becomes true only for a medium equal to "movie", ignoring case; any other or null
        // medium gives false.
        this.parent.presenter.setReady(StringsKt.equals("movie", this.parent.channel.getMedium(), true));
    }
}
