package app.model.player.control;

import app.player.controller.PlaybackController;

/**
 * Transport controls of the on-demand player. The presenters and the key input reach them as a
 * PlaybackController, which declares them.
 */
public interface PlayerControls extends PlaybackController {
}
