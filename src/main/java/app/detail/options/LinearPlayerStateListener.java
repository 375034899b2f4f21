/*
 * Adapts a fragment call to a Kotlin one-argument function, so it can be passed wherever a
 * Function1 is expected. invoke casts its argument to Channel, forwards it and returns Unit.
 */
package app.detail.options;

import app.guide.model.Channel;
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

/**
 * Forwards each Channel it receives to LinearPlayerFragment.access$loadStation, passing that
 * channel's id.
 */
public final class LinearPlayerStateListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public LinearPlayerStateListener(LinearPlayerFragment linearPlayerFragment) {
        super(1);
        fragment = linearPlayerFragment;
    }

    public final void onPlayerEvent(Channel channel) {
        LinearPlayerFragment.access$loadStation(fragment, channel.getId());
    }

    @Override
    public Object invoke(Object v) {
        // Any argument that is not a Channel throws ClassCastException here.
        onPlayerEvent((Channel) v);
        return kotlin.Unit.INSTANCE;
    }

    public final LinearPlayerFragment fragment;
}
