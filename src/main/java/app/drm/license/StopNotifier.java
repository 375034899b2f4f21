package app.drm.license;

/**
 * Reports to the holder's license listener that the playback has been stopped.
 *
 * @property holder The listener holder to report to.
 * @see LicenseManager.LicenseListener
 */
public final class StopNotifier implements Runnable {
    public final CallbackHolder holder;

    @Override
    public final void run() {
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onStreamsStopped();
        }
    }

    public StopNotifier(CallbackHolder holder) {
        this.holder = holder;
    }
}
