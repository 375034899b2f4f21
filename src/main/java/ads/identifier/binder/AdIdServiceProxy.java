/*
 * Client side of the advertising-id binder interface. Each method builds a request with
 * newRequest, which writes the interface token first, and sends it through transact under a fixed
 * command code. It then decodes the reply and recycles it. By the time transact returns, it has
 * already recycled the request and rethrown any remote exception, so each method only has to
 * recycle the reply parcel.
 */
package ads.identifier.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side {@link AdIdService} implementation.
 */
public final class AdIdServiceProxy extends ProxyBase implements AdIdService {

    /**
     * Constructor.
     * @param binder the binder
     */
    public AdIdServiceProxy(IBinder binder) {
        // This descriptor is written as the interface token at the head of every request, so it
        // has to match the token the service side checks.
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel response = transact(6, newRequest());
        boolean result = ParcelCodec.readBoolean(response);
        response.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel response = transact(1, newRequest());
        // The reply must be read before recycle, because a recycled parcel goes back to the pool
        // and cannot be read.
        String id = response.readString();
        response.recycle();
        return id;
    }

    @Override
    public final boolean setAdTrackingOptOut(boolean isTrackingLimited) throws RemoteException {
        // The request carries the caller's requested value.
        Parcel request = newRequest();
        ParcelCodec.writeBoolean(request, isTrackingLimited);
        Parcel response = transact(2, request);
        boolean result = ParcelCodec.readBoolean(response);
        response.recycle();
        return result;
    }
}
