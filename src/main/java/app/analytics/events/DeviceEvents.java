/*
 * Contract for reporting that a device was deregistered, keyed by its id.
 */
package app.analytics.events;

public interface DeviceEvents {

    void sendDeregister(String deviceId);
}
