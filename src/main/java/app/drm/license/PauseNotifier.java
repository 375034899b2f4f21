package app.drm.license;

/**
 * Reports to the holder's license listener that playback has been paused.
 *
 * @property holder The listener holder to report to.
 * @see LicenseManager.LicenseListener
 */
public final class PauseNotifier implements Runnable {
    public final CallbackHolder holder;

    @Override
    public final void run() {
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onPlaybackPaused();
        }
    }

    public PauseNotifier(CallbackHolder holder) {
        this.holder = holder;
    }
}
