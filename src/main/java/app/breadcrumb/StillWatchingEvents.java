/*
 * Declares playback lifecycle callbacks, plus onProgress carrying an integer progress value.
 */
package app.breadcrumb;

public interface StillWatchingEvents {
    void onPlay();

    void onPause();

    void onStop();

    void onComplete();

    void onProgress(int progress);
}
