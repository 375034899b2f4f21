package app.device.repository;

import app.observable.w;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteDeviceAction extends Lambda<w<Unit>> implements Function1<Unit, w<Unit>> {

    public final DeviceRepository repository;
    public final String deviceId;

    public DeleteDeviceAction(DeviceRepository repository, String deviceId) {
        super(1);
        this.repository = repository;
        this.deviceId = deviceId;
    }

    @Override
    public final w<Unit> invoke(Unit unit) {
        // Runs after the server delete. It reports the deregistration for the old id, then
        // registers this device again.
        DeviceRepository.getDeviceStorage(repository).sendDeregister(deviceId);
        return repository.createDevice();
    }
}
