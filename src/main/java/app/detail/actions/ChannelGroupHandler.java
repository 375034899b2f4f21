package app.detail.actions;

import app.frequency.model.FrequencyVideo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for video group lanes. It reads presenter and source through the owning
 * VideoGroupListHandler.
 */
public final class ChannelGroupHandler extends Lambda implements Function1 {
    public final VideoGroupListHandler owner;

    public final void onChannelGroupLoaded(FrequencyVideo frequencyVideo) {
        // Passes the lane source's feed address (the player pages through it) and true; the plain
        // video-lane callback passes false.
        ChannelLanesPresenter.getListener(owner.presenter).onVideoSelected(frequencyVideo, owner.source.getUri(), true);
    }

    @Override
    public Object invoke(Object p1) {
        onChannelGroupLoaded((FrequencyVideo) p1);
        return Unit.INSTANCE;
    }

    public ChannelGroupHandler(VideoGroupListHandler videoGroupListHandler) {
        super(1);
        this.owner = videoGroupListHandler;
    }
}
