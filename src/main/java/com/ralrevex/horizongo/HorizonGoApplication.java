/*
 * Builds the app's dependency graph at startup: a Dagger component is assembled from an
 * application module and a service accessor wrapping one CoreDependencies instance. That same
 * instance then receives the finished component, and the component is stored and injected into the
 * application before language loading starts and the entitlement clock is set.
 */
package com.ralrevex.horizongo;

import app.observable.Markers;
import app.startup.AppErrorHandler;
import app.startup.AppStartupHandler;
import app.base2.BaseApplication;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di.ApplicationModule;
import app.di.CoreDependencies;
import app.di.ServiceAccessor;
import app.entitlement2.EntitlementChecker;
import app.language.LanguageManager;

public final class HorizonGoApplication extends BaseApplication {

    @Override
    public AppComponent createAppComponent() {
        CoreDependencies coreDependencies = new CoreDependencies();
        ApplicationModule applicationModule = new ApplicationModule(this);
        DaggerAppComponent.Builder dagger2AppComponentBuilder = DaggerAppComponent.builder();

        dagger2AppComponentBuilder.applicationModule(applicationModule);
        dagger2AppComponentBuilder.serviceAccessor(new ServiceAccessor(coreDependencies));
        AppComponent appComponent = dagger2AppComponentBuilder.build();

        // Runs only after build because it takes the finished component; the accessor built above
        // already holds this same CoreDependencies instance.
        coreDependencies.init(this, appComponent);

        setAppComponent(appComponent);
        appComponent.inject(this);

        LanguageManager.INSTANCE.initialize(getMoshi(), this)
            .onSuccess(new AppStartupHandler(this))
            .onError(new AppErrorHandler(this))
            .observe(Markers.getFirst());

        EntitlementChecker.INSTANCE.setClock(getSettings());
        return appComponent;
    }
}
