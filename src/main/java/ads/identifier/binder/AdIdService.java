package ads.identifier.binder;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface used to communicate with the Google Play ad id service.
 */
public interface AdIdService extends IInterface {

    /**
     * Returns the id.
     *
     * @return The id.
     */
    String getId() throws RemoteException;

    /**
     * Returns a boolean indicating whether tracking should be limited.
     *
     * @return A boolean indicating whether tracking should be limited.
     */
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    /**
     * Sends a boolean flag to the service and returns its boolean reply.
     * @param isTrackingLimited The flag.
     * @return The boolean reply of the service.
     */
    boolean setAdTrackingOptOut(boolean isTrackingLimited) throws RemoteException;
}
