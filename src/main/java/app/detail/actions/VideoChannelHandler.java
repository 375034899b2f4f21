/*
 * Selection callback for a plain video lane. It reaches the listener through its VideoListHandler
 * owner and reports the picked video with that lane source's address.
 */
package app.detail.actions;

import app.frequency.model.FrequencyVideo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoChannelHandler extends Lambda implements Function1 {
    /**
     * Supplies both the presenter and the lane source, read on every selection.
     */
    public final VideoListHandler owner;

    public final void onVideoChannelLoaded(FrequencyVideo frequencyVideo) {
        // Passes the lane source's feed address and false; the group-lane callback passes true here.
        ChannelLanesPresenter.getListener(owner.presenter).onVideoSelected(frequencyVideo, owner.source.getUri(), false);
    }

    @Override
    public Object invoke(Object p1) {
        onVideoChannelLoaded((FrequencyVideo) p1);
        return Unit.INSTANCE;
    }

    public VideoChannelHandler(VideoListHandler videoListHandler) {
        super(1);
        this.owner = videoListHandler;
    }
}
