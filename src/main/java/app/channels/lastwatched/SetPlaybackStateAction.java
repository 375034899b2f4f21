/*
 * Stores loaded settings in the channel guide presenter by writing its channel config through the
 * presenter's static accessor.
 */
package app.channels.lastwatched;

import app.settings.model.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetPlaybackStateAction extends Lambda implements Function1 {
    public final ChannelGuidePresenter presenter;

    public SetPlaybackStateAction(ChannelGuidePresenter channelGuidePresenterImpl) {
        super(1);
        this.presenter = channelGuidePresenterImpl;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Settings) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each delivery passes the new Settings to the setter, so the most recent settings received
     * are the ones written last.
     */
    public final void onResult(Settings settings) {
        ChannelGuidePresenter.access$setChannelConfig$p(this.presenter, settings);
    }
}
