/*
 * Static setter that assigns a HomeScreenIntegrator to the watch-next receiver's
 * integrationHandler field.
 */
package app.receiver.injector;

import app.launcher.integration.HomeScreenIntegrator;

import com.ralrevex.horizongo.core.receiver.LauncherWatchNextIntegrationReceiver;

import dagger.MembersInjector;

public final class LauncherWatchNextReceiverInjector {

    public static void injectSource(LauncherWatchNextIntegrationReceiver instance, HomeScreenIntegrator launcherWatchNextHandler) {
        instance.integrationHandler = launcherWatchNextHandler;
    }
}
