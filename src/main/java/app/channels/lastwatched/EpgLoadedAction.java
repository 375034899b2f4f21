package app.channels.lastwatched;

import com.ralrevex.horizongo.core.model.epg.EPGData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgLoadedAction extends Lambda implements Function1 {
    public final ChannelGuidePresenterImpl presenter;

    public EpgLoadedAction(ChannelGuidePresenterImpl channelGuidePresenterImpl, String channelId, int timeOffset) {
        super(1);
        this.presenter = channelGuidePresenterImpl;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((EPGData) obj);
        return Unit.INSTANCE;
    }

    /**
     * The loaded data itself is not read. Any successful load triggers a channel refresh.
     */
    public final void onResult(EPGData it) {
        ChannelGuidePresenterImpl.refreshChannel(this.presenter);
    }
}
