package app.di;

import app.launcher.integration.LauncherIntegration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the launcher integration from the handles CoreDependencies took over from the component;
 * the Lazy ones stay unresolved until the integration first needs them.
 */
public final class PresenterProvider extends Lambda<LauncherIntegration> implements Function0<LauncherIntegration> {
    public final CoreDependencies dependencies;

    public PresenterProvider(CoreDependencies dependencies) {
        super(0);
        this.dependencies = dependencies;
    }

    @Override
    public final LauncherIntegration invoke() {
        return new LauncherIntegration(dependencies.getContext(), dependencies.getCacheProvider().get(),
                dependencies.getStorageProvider().get(), dependencies.getPlayerProvider(),
                dependencies.getSessionProvider(), dependencies.getFeatureProvider().get(),
                dependencies.getConfigProvider());
    }
}
