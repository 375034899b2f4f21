package app.drm.license;

/**
 * Reports to the holder's license listener that the license has been dropped.
 *
 * @property holder The listener holder to report to.
 * @see LicenseManager.LicenseListener
 */
public final class ResumeNotifier implements Runnable {
    public final CallbackHolder holder;

    @Override
    public final void run() {
        // The listener is read at run time, not at construction. With no listener set then,
        // nothing is reported.
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onDiscarded();
        }
    }

    public ResumeNotifier(CallbackHolder holder) {
        this.holder = holder;
    }
}
