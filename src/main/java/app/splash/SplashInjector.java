/*
 * Seven static setters, each storing one dependency straight into a SplashActivity field with no
 * null check, so a second call overwrites the first. Method names do not match what they set:
 * injectConfigRepository stores a PlaybackController in analytics, injectAnalytics stores an
 * ErrorEvents in resolverFactory, and injectFeatureFlags stores a TimeProvider in migrationConfig.
 * Go by each method's body rather than its name.
 */
package app.splash;

import app.analytics.events.ErrorEvents;
import app.playback.thumbs.PlaybackController;
import app.country.CountryManager;
import app.jalreto.SettingsCache;
import service.api.UserSession;
import app.launcher.integration.HomeScreenIntegrator;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import dagger.MembersInjector;

public final class SplashInjector {
   public static void injectSessionManager(SplashActivity activity, SettingsCache cache) {
      activity.repository = cache;
   }

   public static void injectSessionStore(SplashActivity activity, UserSession userSession) {
      activity.userSession = userSession;
   }

   public static void injectAnalytics(SplashActivity activity, ErrorEvents errorEvents) {
      activity.resolverFactory = errorEvents;
   }

   public static void injectConfigRepository(SplashActivity activity, PlaybackController playbackController) {
      activity.analytics = playbackController;
   }

   public static void injectCountryRepository(SplashActivity activity, CountryManager countryManager) {
      activity.countryStore = countryManager;
   }

   public static void injectLocalization(SplashActivity activity, HomeScreenIntegrator homeScreenIntegrator) {
      activity.homeScreenIntegration = homeScreenIntegrator;
   }

   public static void injectFeatureFlags(SplashActivity activity, TimeProvider timeProvider) {
      activity.migrationConfig = timeProvider;
   }
}
