/*
 * After guide entries load, tells the channel guide presenter to refresh its current channel. The
 * loaded EntryIndex itself is not read.
 */
package app.channels.lastwatched;

import app.epg.cache.EntryIndex;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgLoadedAction extends Lambda implements Function1 {
    public final ChannelGuidePresenter presenter;

    public EpgLoadedAction(ChannelGuidePresenter channelGuidePresenterImpl, String channelId, int timeOffset) {
        super(1);
        this.presenter = channelGuidePresenterImpl;
    }

    /**
     * The argument is cast to EntryIndex, so a value of any other type fails with
     * ClassCastException before the refresh runs.
     */
    @Override
    public Object invoke(Object obj) {
        onResult((EntryIndex) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(EntryIndex it) {
        ChannelGuidePresenter.access$refreshCurrentChannel(this.presenter);
    }
}
