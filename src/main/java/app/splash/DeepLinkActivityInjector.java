/*
 * Static setters that put an ErrorEvents into DeepLinkActivity's settingsManager field and a
 * SettingsCache into its session field.
 */
package app.splash;

import app.analytics.events.ErrorEvents;
import app.jalreto.SettingsCache;

import com.ralrevex.horizongo.core.activity.splash.DeepLinkActivity;

import dagger.MembersInjector;

public final class DeepLinkActivityInjector {
   public static void injectAnalytics(DeepLinkActivity activity, ErrorEvents errorEvents) {
      activity.settingsManager = errorEvents;
   }

   public static void injectSessionManager(DeepLinkActivity activity, SettingsCache cache) {
      activity.session = cache;
   }
}
