// Stands in for com.conviva.api.player.PlayerStateManager (Conviva SDK, served by no registry): keeps what the app
// reports of its player; nothing is sent anywhere.
package com.conviva.api.player;

import com.conviva.api.Client;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;

public class PlayerStateManager {
    private ContentMetadata contentMetadata;
    private int seekStartPosition = -1;
    private PlayerState playerState = PlayerState.UNKNOWN;
    private int bitrateKbps = -1;
    private String lastError;
    private Client.ErrorSeverity lastErrorSeverity;
    private boolean released;

    public enum PlayerState {
        STOPPED,
        PLAYING,
        BUFFERING,
        PAUSED,
        UNKNOWN
    }

    public PlayerStateManager() {
    }

    public void updateContentMetadata(ContentMetadata contentMetadata) throws ConvivaException {
        checkNotReleased();
        this.contentMetadata = contentMetadata;
    }

    public void setPlayerSeekStart(int seekToPosition) throws ConvivaException {
        checkNotReleased();
        this.seekStartPosition = seekToPosition;
    }

    public void setPlayerState(PlayerState playerState) throws ConvivaException {
        checkNotReleased();
        this.playerState = playerState;
    }

    public void setBitrateKbps(int bitrateKbps) throws ConvivaException {
        checkNotReleased();
        this.bitrateKbps = bitrateKbps;
    }

    public void sendError(String errorMessage, Client.ErrorSeverity severity) throws ConvivaException {
        checkNotReleased();
        this.lastError = errorMessage;
        this.lastErrorSeverity = severity;
    }

    public void release() throws ConvivaException {
        released = true;
    }

    private void checkNotReleased() throws ConvivaException {
        if (released) {
            throw new ConvivaException("PlayerStateManager was released");
        }
    }
}
