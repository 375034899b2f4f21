/*
 * Wraps a collection of device ID strings, which DeviceIndexAdapter reads from and writes to the
 * JSON key "byId".
 */
package app.entitlement;

import java.util.Collection;

public final class DeviceIndex {
    public final Collection<String> deviceIds;

    public DeviceIndex(Collection<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public final Collection<String> getDeviceIds() {
        return this.deviceIds;
    }
}
