/*
 * Outcome callbacks that the onboarding fragments search for and notify: onError, onCancel or
 * onProceed.
 */
package app.onboarding2;

public interface OptInCallback {
    void onError(Throwable error);

    void onCancel();

    void onProceed();
}
