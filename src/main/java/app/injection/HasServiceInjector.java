/*
 * Gives access to the injector that handles services.
 */
package app.injection;

import android.app.Service;

public interface HasServiceInjector {
    Injector<Service> getServiceInjector();
}
