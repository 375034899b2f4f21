/*
 * Supplies the loading screen's model, which carries its background image, as an ObservableFuture.
 */
package c.i.a.a.h.J.login;

import app.observable.ObservableFuture;

public interface BootstrapLoadingRepository {
    ObservableFuture<BootstrapLoginLoadingModel> getLoadingModel();
}
