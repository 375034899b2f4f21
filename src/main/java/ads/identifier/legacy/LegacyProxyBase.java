package ads.identifier.legacy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The base class for the proxy objects of AIDL service clients.
 */
public class LegacyProxyBase implements IInterface {

    /**
     * The wrapped binder object.
     */
    public final IBinder binder;

    /**
     * The interface descriptor of this remote object.
     */
    public final String descriptor;

    /**
     * Constructor.
     *
     * @param binder the wrapped binder
     * @param descriptor the interface descriptor
     */
    public LegacyProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Calls the given function on a binder proxy.
     *
     * @param function The function identifier.
     * @param request The request.
     * @return The response.
     *
     * @throws RemoteException If the binder call fails. The request object is always cleaned up,
     * even on errors.
     */
    public Parcel transact(int function, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain(); // Will be returned on success.

        // Success hands the response to the caller, who must recycle it. A RuntimeException
        // recycles it here before rethrowing.
        try {
            // Flags 0 makes this a blocking call that waits for the reply.
            binder.transact(function, request, response, 0);
            // Rethrows an exception the remote side wrote into the reply, so callers never read a
            // result from a failed call.
            response.readException();
            return response;
        } catch (RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Creates a new request object, initialized with the interface token.
     *
     * @return A parcel.
     */
    public Parcel newRequest() {
        Parcel request = Parcel.obtain();
        // The token must be the first thing in the request, because the stub checks it before
        // reading arguments.
        request.writeInterfaceToken(descriptor);
        return request;
    }
}
