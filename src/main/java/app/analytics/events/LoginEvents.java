/*
 * Contract for reporting login, logout and system logout events.
 */
package app.analytics.events;

public interface LoginEvents {

    void sendLogin();

    void sendLogout();

    void sendSystemLogout();
}
