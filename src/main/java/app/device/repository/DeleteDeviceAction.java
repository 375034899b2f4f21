package app.device.repository;

import app.observable.w;
import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class DeleteDeviceAction extends l_2<w<x>> implements b_2<x, w<x>> {

    public final DeviceRepository repository;
    public final String deviceId;

    public DeleteDeviceAction(DeviceRepository repository, String deviceId) {
        super(1);
        this.repository = repository;
        this.deviceId = deviceId;
    }

    @Override
    public final w<x> invoke(x unit) {
        // Runs after the server delete. It reports the deregistration for the old id, then
        // registers this device again.
        DeviceRepository.getDeviceStorage(repository).sendDeregister(deviceId);
        return repository.createDevice();
    }
}
