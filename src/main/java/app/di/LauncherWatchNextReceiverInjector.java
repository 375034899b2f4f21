/*
 * Subcomponent injecting a LauncherWatchNextIntegrationReceiver; its AndroidInjector.Builder binds
 * the receiver instance and builds the injector that fills its members.
 */
package app.di;

import com.ralrevex.horizongo.core.receiver.LauncherWatchNextIntegrationReceiver;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LauncherWatchNextReceiverInjector extends AndroidInjector<LauncherWatchNextIntegrationReceiver>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LauncherWatchNextIntegrationReceiver>{}
}
