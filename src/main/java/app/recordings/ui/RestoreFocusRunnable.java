/*
 * Posted by RecordingToggleListener; when it runs, it calls refreshSelection on that listener's
 * fragment.
 */
package app.recordings.ui;

public final class RestoreFocusRunnable implements Runnable {
    public final RecordingToggleListener owner;

    @Override
    public final void run() {
        RecordingFragment.access$pauseLifecycle(owner.fragment);
    }

    public RestoreFocusRunnable(RecordingToggleListener recordingToggleListener) {
        owner = recordingToggleListener;
    }
}
