package ads.identifier.legacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A basic class for implementing an AIDL server stub.
 */
public class LegacyStubBase extends Binder implements IInterface {

    /**
     * Constructor. Takes care of binding the interface to instances of this class.
     *
     * @param interfaceDescriptor the interface descriptor
     */
    public LegacyStubBase(String interfaceDescriptor) {
        // Registers this object for the descriptor. An in-process query for it then gets this
        // instance directly.
        attachInterface(this, interfaceDescriptor);
    }

    /**
     * Can be overridden to handle the calls that
     * {@link #dispatchLocal(int, Parcel, Parcel, int)} did not handle.
     *
     * @param function The function to execute.
     * @param request The request parcel.
     * @param response The response parcel.
     * @param flags The function flags.
     * @return the value to return.
     */
    public boolean handleUnknown(
            int function, Parcel request, Parcel response, int flags
    ) throws RemoteException {
        // By default nothing is handled, so every application-level code reports as unhandled.
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Passes function codes above {@code 0xFFFFFF} to {@link Binder}; for all other codes checks
     * the interface token and returns {@code false}.
     *
     * @param function The function to execute.
     * @param request The request parcel.
     * @param response The response parcel.
     * @param flags The function flags.
     * @return the value to return.
     */
    public boolean dispatchLocal(
            int function, Parcel request, Parcel response, int flags
    ) throws RemoteException {
        // Codes above 0xFFFFFF are outside the user range and are left to Binder's built-in
        // handling.
        if (function > 0xFFFFFF) {
            return super.onTransact(function, request, response, flags);
        } else {
            // Throws SecurityException if the caller wrote a different interface token. On a match
            // it returns false, so each user code reaches handleUnknown.
            request.enforceInterface(getInterfaceDescriptor());
            return false;
        }
    }

    @Override
    public boolean onTransact(
            int function,
            Parcel request,
            Parcel response,
            int flags
    ) throws RemoteException {
        if (dispatchLocal(function, request, response, flags)) {
            return true;
        } else {
            // Reached only when dispatchLocal returned false. For user codes, that means after the
            // token check passed.
            return handleUnknown(function, request, response, flags);
        }
    }
}
