/*
 * One-argument Kotlin function that copies a channel's id into the search text of the fragment's
 * player view. It does this only when that view is a LinearPlayerOverlay.
 */
package app.detail.options;

import app.guide.model.Channel;
import app.player.channel.LinearPlayerOverlay;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlayerEventHandler extends Lambda implements Function1 {
    public final LinearPlayerFragment fragment;

    public PlayerEventHandler(LinearPlayerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handleEvent(Channel channel) {
        LinearPlayerOverlay linearPlayerOverlay = LinearPlayerFragment.access$getPlayerView$p(this.fragment);
        // instanceof is also false for null, so a missing view and a view of another type both
        // skip the update.
        if (!(linearPlayerOverlay instanceof LinearPlayerOverlay)) {
            linearPlayerOverlay = null;
        }
        if (linearPlayerOverlay != null) {
            linearPlayerOverlay.setSearchText(channel.getId());
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Channel argument throws ClassCastException here.
        handleEvent((Channel) obj);
        return Unit.INSTANCE;
    }
}
