/*
 * Gives access to the injector that handles broadcast receivers.
 */
package app.injection;

import android.content.BroadcastReceiver;

public interface HasBroadcastReceiverInjector {
    Injector<BroadcastReceiver> getBroadcastReceiverInjector();
}
