/*
 * Declares two no-argument callbacks, reset and refresh, for a dashboard host.
 */
package app.dashboard;

public interface DashboardHost {

    void reset();

    void refresh();
}
