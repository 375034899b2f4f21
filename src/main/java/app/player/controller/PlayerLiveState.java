/*
 * Read-side view of player state that BasePlayerPresenter implements. Most getters return a
 * data-binding observable that a layout can watch. The rest give the controller, the current
 * position and the start offset.
 */
package app.player.controller;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public interface PlayerLiveState {
    ObservableField<String> getArtist();

    ObservableField<Long> getDuration();

    ObservableField<String> getTitle();

    ObservableDouble getProgress();

    ObservableField<String> getCurrentTime();

    ObservableField<String> getStatusLine();

    ObservableField<String> getDescription();

    ObservableInt getSeekPosition();

    ObservableInt getPlayTime();

    ObservableBoolean getLoadingFlag();

    ObservableBoolean getPausedFlag();

    ObservableBoolean getBufferingFlag();

    ObservableBoolean getVisibleFlag();

    ObservableField<String> getErrorMessage();

    ObservableBoolean getRetryFlag();

    ObservableField<String> getSubtitle();

    PlaybackController getController();

    long getPosition();

    long getStartOffset();

    /**
     * In BasePlayerPresenter this ends a seek started by seekTo and applies any pending target.
     */
    void resetPlayback();
}
