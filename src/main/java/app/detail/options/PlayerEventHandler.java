package app.detail.options;

import app.guide.model.Channel;
import app.player.channel.LinearPlayerOverlay;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class PlayerEventHandler extends l_2 implements b_2 {
    public final LinearPlayerFragment fragment;

    public PlayerEventHandler(LinearPlayerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handleEvent(Channel channel) {
        LinearPlayerOverlay linearPlayerOverlay = LinearPlayerFragment.getPlayerView(this.fragment);
        // instanceof is false for null, so this folds a missing overlay and any other view type
        // into null.
        if (!(linearPlayerOverlay instanceof LinearPlayerOverlay)) {
            linearPlayerOverlay = null;
        }
        if (linearPlayerOverlay != null) {
            // The channel id becomes the overlay's search text; a null channel throws here.
            linearPlayerOverlay.setSearchText(channel.getId());
        }
    }

    @Override
    public Object invoke(Object obj) {
        handleEvent((Channel) obj);
        return x.a;
    }
}
