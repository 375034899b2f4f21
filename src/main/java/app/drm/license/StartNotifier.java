package app.drm.license;

/**
 * Reports to the holder's license listener that a license has been unloaded
 *
 * @property holder The listener holder to report to.
 * @see LicenseManager.LicenseListener
 */
public final class StartNotifier implements Runnable {
    public final CallbackHolder holder;

    @Override
    public final void run() {
        // The listener is read at run time, not at construction. With no listener set then,
        // nothing is reported.
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onUnlicensed();
        }
    }

    public StartNotifier(CallbackHolder holder) {
        this.holder = holder;
    }
}
