package app.drm.license;

import app.auth.session.ApiException;

/**
 * Reports to the holder's license listener that an error occurred.
 *
 * @property holder The listener holder to report to.
 * @param error The error which occurred.
 * @see LicenseManager.LicenseListener
 */
public final class ErrorNotifier implements Runnable {
    public final CallbackHolder holder;
    public final ApiException error;

    @Override
    public final void run() {
        // The listener is read at run time. With no listener set then, the error is dropped.
        // Otherwise it is passed on unchanged.
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onError(error);
        }
    }

    public ErrorNotifier(CallbackHolder holder, ApiException error) {
        this.holder = holder;
        this.error = error;
    }
}
