package app.player.controller;

import b.h.r;
import b.h.t;
import b.h.u;
import b.h.w;

/**
 * Observable state that a player screen reads. getPosition and getStartOffset return plain values
 * rather than observables.
 */
public interface PlayerLiveState {
    u<String> getArtist();

    u<Long> getDuration();

    u<String> getTitle();

    t getProgress();

    u<String> getCurrentTime();

    u<String> getStatusLine();

    u<String> getDescription();

    w getSeekPosition();

    w getPlayTime();

    r getLoadingFlag();

    r getPausedFlag();

    r getBufferingFlag();

    r getVisibleFlag();

    u<String> getErrorMessage();

    r getRetryFlag();

    u<String> getSubtitle();

    PlaybackController getController();

    long getPosition();

    long getStartOffset();

    void resetPlayback();
}
