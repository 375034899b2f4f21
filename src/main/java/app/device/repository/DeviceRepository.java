/*
 * Device registration calls against a web service, built on a cached request base: list devices,
 * create this device from an id read through the preferences reader, and delete a device. Deletion
 * chains into DeleteDeviceAction, which sends a deregister and then creates the device again, so a
 * delete ends by registering the current device anew.
 */
package app.device.repository;

import app.analytics.events.DeviceEvents;
import app.device.Device;
import app.device.DeviceRegistrationStatusInfo;
import app.drm2.DrmDeviceInfo;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.observable.ObservableFuture;
import com.ralrevex.horizongo.core.webservice.DeviceWebService;
import com.squareup.moshi.Moshi;
import kotlin.Unit;

public final class DeviceRepository extends CachedRepository {
    public final DeviceWebService webService;
    public final PrefsReader headerStorage;
    public final DeviceEvents deviceStorage;

    public DeviceRepository(
            DeviceWebService webService,
            Moshi moshi,
            PlaybackController playbackController,
            DeviceEvents deviceStorage,
            PrefsReader headerStorage
    ) {
        super(moshi, playbackController);
        this.webService = webService;
        this.deviceStorage = deviceStorage;
        this.headerStorage = headerStorage;
    }


    /**
     * The delete request runs first; the follow-up step is made with this repository and the same
     * id, and its future becomes the result.
     */
    public final ObservableFuture<Unit> deleteDevice(String deviceId) {
        return this.<Unit, Unit>createRequest(Unit.class, webService.deleteDevice(deviceId), null, null)
                .flatMap(new DeleteDeviceAction(this, deviceId));
    }

    public final ObservableFuture<Unit> createDevice() {
        // Reads the DRM device id from stored headers; with none, no request is made and a failed
        // future carrying an IllegalStateException is returned instead.
        String deviceId = DrmDeviceInfo.INSTANCE.getDrmDeviceId(headerStorage);
        if (deviceId != null) {
            return createRequest(
                    Unit.class,
                    webService.createDevice(
                            new Device(
                                    deviceId,
                                    DrmDeviceInfo.INSTANCE.getDeviceName(),
                                    DrmDeviceInfo.INSTANCE.getDeviceName(),
                                    null,
                                    null,
                                    null,
                                    56,
                                    null
                            )
                    ),
                    null,
                    null
            );
        } else {
            return ObservableFuture.Companion.failed(new IllegalStateException("No DeviceId returned in headers"));
        }
    }

    /**
     * Static accessor so DeleteDeviceAction can reach the event storage.
     */
    public static final DeviceEvents getDeviceStorage(DeviceRepository repository) {
        return repository.deviceStorage;
    }

    /**
     * Fetches device registration status through the same request path as the other calls.
     */
    public final ObservableFuture<DeviceRegistrationStatusInfo> getDevices() {
        return createRequest(DeviceRegistrationStatusInfo.class, this.webService.getDevices(), null, null);
    }
}
