/*
 * Static setter that stores a HomeScreenIntegrator in the launcher-initialize receiver's
 * integrationHandler field.
 */
package app.receiver.injector;

import app.launcher.integration.HomeScreenIntegrator;

import com.ralrevex.horizongo.core.receiver.LauncherInitializeIntegrationReceiver;

import dagger.MembersInjector;

public final class LauncherInitializeReceiverInjector {

    public static void injectSource(LauncherInitializeIntegrationReceiver instance, HomeScreenIntegrator launcherInitializeIntegrationHandler) {
        instance.integrationHandler = launcherInitializeIntegrationHandler;
    }
}
