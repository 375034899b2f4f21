/*
 * Contract for reporting an error by identifier together with an optional cause.
 */
package app.analytics.events;

public interface ErrorEvents {

    void sendError(String errorId, Throwable t);
}
