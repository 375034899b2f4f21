package app.drm.license;

/**
 * Reports to the holder's license listener that an exception occurred.
 *
 * @property holder The listener holder to report to.
 * @param exception The exception which occurred.
 * @see LicenseManager.LicenseListener
 */
public final class ExceptionNotifier implements Runnable {
    public final CallbackHolder holder;
    public final Exception exception;

    @Override
    public final void run() {
        // The listener is read at run time. With no listener set then, the exception is dropped.
        // Otherwise it is passed on unchanged.
        LicenseManager.LicenseListener listener = holder.getListener();
        if (listener != null) {
            listener.onError(exception);
        }
    }

    public ExceptionNotifier(CallbackHolder holder, Exception exception) {
        this.holder = holder;
        this.exception = exception;
    }
}
