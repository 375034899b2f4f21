/*
 * Success callback that hands a loaded channel guide to NowPlayingPresenter. It stores the guide's
 * channel list on the presenter first and only then starts the program-data load.
 */
package app.channels.lastwatched;

import app.guide.model.ChannelGuide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsLoadedCallback extends Lambda implements Function1 {
    public final NowPlayingPresenter owner;

    public final void invoke(ChannelGuide channelGuide) {
        NowPlayingPresenter.setChannelList(this.owner, channelGuide.getChannels());
        NowPlayingPresenter.loadProgramData(this.owner);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChannelGuide) o);
        return Unit.INSTANCE;
    }

    public ChannelsLoadedCallback(NowPlayingPresenter nowPlayingPresenter) {
        super(1);
        this.owner = nowPlayingPresenter;
    }
}
