/*
 * Exposes a PlaybackController through getControls to whatever holds the player.
 */
package app.player.controller;

public interface PlayerStateHolder {
    PlaybackController getControls();
}
