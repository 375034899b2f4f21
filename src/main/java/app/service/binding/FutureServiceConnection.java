/*
 * Bridges an Android service binding to a mutable future: the connected binder is unwrapped to its
 * PersonalizationSource and delivered through onResult.
 */
package app.service.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

/**
 * Completes the future with the bound service once the connection is made.
 */
public final class FutureServiceConnection implements ServiceConnection {
    public final ConcreteMutableObservableFuture future;

    public FutureServiceConnection(ConcreteMutableObservableFuture future_) {
        future = future_;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Expects the service to return a ServiceBinder; any other binder type throws
        // ClassCastException.
        future.onResult(((ServiceBinder) service).getService());
    }

    /**
     * A disconnect leaves the future unchanged.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
