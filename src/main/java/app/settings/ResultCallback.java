/*
 * Two-method callback that reports failure or success of an operation, carrying no result data.
 */
package app.settings;

public interface ResultCallback {
    void onFailure();

    void onSuccess();
}
