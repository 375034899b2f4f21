package ads.identifier.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy base class for client-side binder interfaces.
 */
public class ProxyBase implements IInterface {

    /**
     * The underlying binder.
     */
    public final IBinder binder;

    /**
     * The descriptor (interface token).
     */
    public final String descriptor;

    /**
     * Constructor.
     *
     * @param binder the binder
     * @param descriptor the descriptor
     */
    public ProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Calls the given command on this binder.
     *
     * @param command the command
     * @param request The request.
     * @return The response.
     */
    public final Parcel transact(int command, Parcel request) throws RemoteException {
        // On success the caller owns the returned parcel and must recycle it. The request is
        // recycled on every path, so it must not be reused after this call.
        Parcel response = Parcel.obtain();

        try {
            binder.transact(command, request, response, 0);
            // Rethrows an exception the remote side wrote into the reply, before the caller reads
            // any result from it.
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
     * Creates a new request.
     *
     * @return The request.
     */
    public final Parcel newRequest() {
        Parcel request = Parcel.obtain();
        // The token must come before any argument, because the receiving side checks it first.
        request.writeInterfaceToken(descriptor);
        return request;
    }
}
