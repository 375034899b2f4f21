/*
 * Contract for objects that expose a PlaybackPresenter as their content source.
 */
package app.player;

import app.channels.lastwatched.PlaybackPresenter;

public interface ContentSourceProvider {
    PlaybackPresenter getContentSource();
}
