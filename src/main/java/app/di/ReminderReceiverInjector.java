/*
 * Subcomponent injecting a ReminderBroadcastReceiver; the Builder binds the receiver instance and
 * builds the injector for it.
 */
package app.di;

import com.ralrevex.horizongo.core.receiver.ReminderBroadcastReceiver;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ReminderReceiverInjector extends AndroidInjector<ReminderBroadcastReceiver>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReminderBroadcastReceiver>{}
}
