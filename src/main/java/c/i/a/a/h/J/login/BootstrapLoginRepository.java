package c.i.a.a.h.J.login;

import app.observable.ObservableFuture;

public interface BootstrapLoginRepository {

    // Reading the holder here initializes it together with the interface.
    boolean HOLDER_LOADED = loadHolder();

    static boolean loadHolder() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    /**
     * Returns the request for the failure screen model that matches the given error code.
     */
    ObservableFuture<BootstrapLoginFailedModel> getFailedModel(int errorCode);

    final class Holder {

        public static final Holder INSTANCE = new Holder();
    }
}
