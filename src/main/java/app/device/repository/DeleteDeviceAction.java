/*
 * Second step of device deletion: given the delete request's result, it has the repository's
 * device event storage send a deregister for the device id, then starts a new device registration
 * and returns that pending result.
 */
package app.device.repository;

import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteDeviceAction extends Lambda<ObservableFuture<Unit>> implements Function1<Unit, ObservableFuture<Unit>> {

    public final DeviceRepository repository;
    public final String deviceId;

    public DeleteDeviceAction(DeviceRepository repository, String deviceId) {
        super(1);
        this.repository = repository;
        this.deviceId = deviceId;
    }

    @Override
    public final ObservableFuture<Unit> invoke(Unit unit) {
        DeviceRepository.getDeviceStorage(repository).sendDeregister(deviceId);
        return repository.createDevice();
    }
}
