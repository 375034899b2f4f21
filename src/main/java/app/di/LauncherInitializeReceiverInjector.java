/*
 * Subcomponent that injects a LauncherInitializeIntegrationReceiver, a broadcast receiver; the
 * Builder binds the receiver and then builds the AndroidInjector.
 */
package app.di;

import com.ralrevex.horizongo.core.receiver.LauncherInitializeIntegrationReceiver;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LauncherInitializeReceiverInjector extends AndroidInjector<LauncherInitializeIntegrationReceiver>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LauncherInitializeIntegrationReceiver>{}
}
