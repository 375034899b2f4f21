/*
 * Callback contract for video selection. onSelected receives the chosen video, and onCleared takes
 * no argument.
 */
package app.detail.actions;

import app.frequency.model.FrequencyVideo;

public interface SelectionListener {
    void onCleared();

    void onSelected(final FrequencyVideo selectedVideo);
}
