package app.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base {@link BroadcastReceiver} that is injected on every broadcast. Subclasses call
 * super.onReceive before they read an injected field.
 */
public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object application = context.getApplicationContext();
        if (!(application instanceof HasBroadcastReceiverInjector)) {
            throw new RuntimeException(application.getClass().getName() + " does not implement " + HasBroadcastReceiverInjector.class.getCanonicalName());
        }
        ((HasBroadcastReceiverInjector) application).getBroadcastReceiverInjector().inject(this);
    }
}
