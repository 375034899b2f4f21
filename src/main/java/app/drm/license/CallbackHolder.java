package app.drm.license;

/**
 * Holds the license listener that the notifier tasks report to when they run.
 */
public interface CallbackHolder {
   LicenseManager.LicenseListener getListener();
}
