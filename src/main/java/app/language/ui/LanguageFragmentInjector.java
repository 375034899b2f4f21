/*
 * Static setters that copy each dependency straight into a field of a BasePlayerFragment, one
 * assignment per call, with no checks and no state kept here.
 */
package app.language.ui;

import app.jalreto.SettingsCache;
import app.analytics.events.VideoErrorEvents;
import app.config.AppConfig;
import app.drm.BandwidthMeter;
import app.drm.ThrottledRetryScheduler;
import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.listing.manager.ListingStore;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;
import app.ticker2.TickScheduler;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

/**
 * Static field setters for BasePlayerFragment. The overload is chosen by the parameter type, so a
 * second dependency of an existing type needs a differently named method. Field names do not
 * always follow type names: BandwidthMeter goes into playerControls.
 */
public final class LanguageFragmentInjector {
    /**
     * Passing a bare null literal as the second argument does not compile, since every overload
     * would match; a typed null is stored as given.
     */
    public static void injectDependency(BasePlayerFragment instance, LicenseFetcherFactory licenseFetcherFactory) {
        instance.licenseFetcherFactory = licenseFetcherFactory;
    }

    public static void injectDependency(BasePlayerFragment instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectDependency(BasePlayerFragment instance, TickScheduler tickScheduler) {
        instance.tickScheduler = tickScheduler;
    }

    /**
     * The ListingStore is kept under the name sessionTracker, so code reading that field gets this
     * store.
     */
    public static void injectDependency(BasePlayerFragment instance, ListingStore sessionTracker) {
        instance.sessionTracker = sessionTracker;
    }

    public static void injectDependency(BasePlayerFragment instance, PrefsReader userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectDependency(BasePlayerFragment instance, ThrottledRetryScheduler playbackRetryPolicy) {
        instance.playbackRetryPolicy = playbackRetryPolicy;
    }

    public static void injectDependency(BasePlayerFragment instance, VideoErrorEvents errorAnalytics) {
        instance.errorAnalytics = errorAnalytics;
    }

    /**
     * Despite the field name, appConfig receives a SettingsCache; the AppConfig instance is
     * written to playbackSource by the overload below.
     */
    public static void injectDependency(BasePlayerFragment instance, SettingsCache appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectDependency(BasePlayerFragment instance, PersonalizationRepository rxSource) {
        instance.rxSource = rxSource;
    }

    public static void injectDependency(BasePlayerFragment instance, AppConfig playbackSource) {
        instance.playbackSource = playbackSource;
    }

    public static void injectDependency(BasePlayerFragment instance, BandwidthMeter playerControls) {
        instance.playerControls = playerControls;
    }

    /**
     * LicenseManager is stored as playbackManager, separate from the licenseFetcherFactory set by
     * the first overload.
     */
    public static void injectDependency(BasePlayerFragment instance, LicenseManager playbackManager) {
        instance.playbackManager = playbackManager;
    }
}
