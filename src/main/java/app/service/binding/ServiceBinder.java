/*
 * Binder that carries a PersonalizationSource to the client side, where FutureServiceConnection
 * reads it through getService.
 */
package app.service.binding;

import android.os.Binder;

import app.mqtt.session.PersonalizationSource;

public final class ServiceBinder extends Binder {
    public final PersonalizationSource service;

    public ServiceBinder(PersonalizationSource service_) {
        service = service_;
    }

    /**
     * Getter for the inner service.
     */
    public final PersonalizationSource getService() {
        return service;
    }
}
