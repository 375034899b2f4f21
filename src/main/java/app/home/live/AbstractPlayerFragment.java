/*
 * Base for player fragments that handle mute changes and back presses, with show and hide hooks
 * that do nothing unless overridden.
 */
package app.home.live;

import app.overlay.ContentFragment;
import app.overlay.BackHandler;
import app.state2.MuteListener;

public abstract class AbstractPlayerFragment extends ContentFragment implements MuteListener, BackHandler {

    public void onPlayerShown() {
    }

    public void onPlayerHidden() {
    }
}
