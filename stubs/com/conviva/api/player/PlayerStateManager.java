// Stands in for com.conviva.api.player.PlayerStateManager (Conviva SDK, served by no registry): keeps what the app
// reports of its player; nothing is sent anywhere.
package com.conviva.api.player;

import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;

public class PlayerStateManager {
    private ContentMetadata contentMetadata;
    private int seekStartPosition = -1;
    private boolean released;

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

    public void release() throws ConvivaException {
        released = true;
    }

    private void checkNotReleased() throws ConvivaException {
        if (released) {
            throw new ConvivaException("PlayerStateManager was released");
        }
    }
}
