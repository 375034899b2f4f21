/*
 * Static setters that store a SettingsCache in the activity's request field and a SettingsWebCache
 * in its settings field. The injectMembers entry point throws UnsupportedOperationException on
 * every call, so only the static setters assign fields.
 */
package app.settings;

import app.jalreto.SettingsCache;
import app.jalreto.SettingsWebCache;

import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;

import dagger.MembersInjector;

public final class ParentalOptionInjector implements MembersInjector<ParentalOptionActivity> {
   public static void injectSessionManager(ParentalOptionActivity activity, SettingsCache cache) {
      activity.request = cache;
   }

   public static void injectPreferences(ParentalOptionActivity activity, SettingsWebCache webCache) {
      activity.settings = webCache;
   }

   @Override
   public void injectMembers(ParentalOptionActivity instance) {
      throw new UnsupportedOperationException("The ParentalOptionInjector cannot be used for actual injection.");
   }
}
