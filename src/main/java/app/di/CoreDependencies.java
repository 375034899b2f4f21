/*
 * Holds the Context and six lazy handles taken from AppComponent, and serves a
 * HomeScreenIntegrator that is built once through a Kotlin lazy. init copies the handles in; until
 * it runs, the context and every handle field are null. get() and getAndroidTVLauncherIntegration
 * return the same cached value, which is built by a PresenterProvider that receives this object.
 */
package app.di;

import android.content.Context;

import app.jalreto.JalretoRepository;
import app.trends.TrendRepository;
import app.watchlist2.WatchlistApi;
import app.jalreto.SettingsCache;
import app.playback.watchnext.PreviewChannelWriter;
import app.playback.watchnext.WatchNextSync;
import app.launcher.integration.LauncherIntegration;
import app.launcher.integration.HomeScreenIntegrator;
import dagger.Lazy;
import javax.inject.Provider;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Provides the home screen integrator, which is created on first use from the dependencies
 * taken over from the application component.
 */
public final class CoreDependencies implements Provider<HomeScreenIntegrator> {
    /**
     * One Kotlin property reference, for androidTVLauncherIntegration, filled in by the static
     * block below.
     */
    public static final KProperty[] delegatedProperties;

    public Context context;
    public Lazy<PreviewChannelWriter> cacheProvider;
    public Lazy<WatchNextSync> storageProvider;
    public Lazy<SettingsCache> featureProvider;
    public Lazy<TrendRepository> playerProvider;
    public Lazy<WatchlistApi> configProvider;
    public Lazy<JalretoRepository> sessionProvider;

    /**
     * LazyKt.lazy with no mode argument synchronizes, so concurrent first reads still run the
     * PresenterProvider only once.
     */
    public final kotlin.Lazy androidTVLauncherIntegration = LazyKt.lazy(new PresenterProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(CoreDependencies.class), "androidTVLauncherIntegration",
                "getAndroidTVLauncherIntegration()Lcom/ralrevex/horizongo/core/utils/launcher/AndroidTVLauncherIntegration;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public final LauncherIntegration getAndroidTVLauncherIntegration() {
        // getValue builds the value on the first call and caches it; the cast throws
        // ClassCastException if that value is not a LauncherIntegration.
        return (LauncherIntegration) androidTVLauncherIntegration.getValue();
    }

    public final Lazy<JalretoRepository> getSessionProvider() {
        return sessionProvider;
    }

    public final Context getContext() {
        return context;
    }

    public final Lazy<PreviewChannelWriter> getCacheProvider() {
        return cacheProvider;
    }

    public final Lazy<WatchNextSync> getStorageProvider() {
        return storageProvider;
    }

    public final Lazy<SettingsCache> getFeatureProvider() {
        return featureProvider;
    }

    public final Lazy<TrendRepository> getPlayerProvider() {
        return playerProvider;
    }

    public final Lazy<WatchlistApi> getConfigProvider() {
        return configProvider;
    }

    /**
     * Field names differ from the AppComponent getter names, so match by type: storageProvider
     * takes Lazy<WatchNextSync> from getSessionProvider and cacheProvider takes
     * Lazy<PreviewChannelWriter> from getUserRepositoryProvider. Only Lazy handles are stored, so
     * no dependency is created here.
     */
    public final void init(Context context, AppComponent appComponent) {
        this.context = context;
        this.cacheProvider = appComponent.getUserRepositoryProvider();
        this.storageProvider = appComponent.getSessionProvider();
        this.playerProvider = appComponent.getAdProvider();
        this.sessionProvider = appComponent.getRepositoryProvider();
        this.featureProvider = appComponent.getAuthProvider();
        this.configProvider = appComponent.getPlayerConfigProvider();
    }

    /**
     * Gets cached home screen integrator instance.
     *
     * @return provided {@code HomeScreenIntegrator} instance
     */
    @Override
    public HomeScreenIntegrator get() {
        return getAndroidTVLauncherIntegration();

    }
}
