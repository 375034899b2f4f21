/*
 * Wraps a HomeScreenIntegrator provider and asks it again on each getHomeScreenIntegrator call;
 * when the provider is CoreDependencies, every call returns one cached instance.
 */
package app.di;

import javax.inject.Provider;

import app.launcher.integration.HomeScreenIntegrator;

public final class LauncherIntegrationHolder {
    public final Provider<HomeScreenIntegrator> provider;

    public LauncherIntegrationHolder(Provider<HomeScreenIntegrator> provider) {
        this.provider = provider;
    }

    public final HomeScreenIntegrator getHomeScreenIntegrator() {
        return provider.get();
    }
}
