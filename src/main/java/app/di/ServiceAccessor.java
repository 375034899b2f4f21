package app.di;

import app.launcher.integration.HomeScreenIntegrator;

/**
 * Reaches the objects that CoreDependencies builds outside the component. It is handed the
 * CoreDependencies before the component is built and only reads it on resolve, after init.
 */
public final class ServiceAccessor {
    public final CoreDependencies coreDependencies;

    public ServiceAccessor(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
    }

    public final HomeScreenIntegrator resolve() {
        return coreDependencies.get();
    }
}
