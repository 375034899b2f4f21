/*
 * Declares a single no-argument onTimeout callback with no return value.
 */
package app.breadcrumb;

public interface StillWatchingTimeoutListener {
    void onTimeout();
}
