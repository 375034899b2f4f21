/*
 * Puts the player's current view into the relay's container, filling it; when the player has no
 * view, the container is left empty.
 */
package player.webview;

import android.view.ViewGroup;

public class ViewRefresher implements Runnable {

    public final PlayerEventRelay owner;

    public ViewRefresher(PlayerEventRelay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing first means a repeated refresh does not add a view that already has this
        // parent.
        owner.playerView.removeAllViews();
        if (owner.player.getView() != null) {
            owner.playerView.addView(owner.player.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
