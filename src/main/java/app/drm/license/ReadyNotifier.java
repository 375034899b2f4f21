package app.drm.license;

/**
 * Reports to the holder's license listener that playback has been started.
 *
 * @property holder The listener holder to report to.
 * @see LicenseManager.LicenseListener
 */
public final class ReadyNotifier implements Runnable {
    public final CallbackHolder holder;

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built. If none is set then,
        // nothing is reported.
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onPlaybackStarted();
        }
    }

    public ReadyNotifier(CallbackHolder holder) {
        this.holder = holder;
    }
}
