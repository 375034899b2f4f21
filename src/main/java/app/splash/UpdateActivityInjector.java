/*
 * One static setter that stores a SettingsServiceProvider in UpdateActivity's dataSource field,
 * overwriting any earlier value.
 */
package app.splash;

import service.api.SettingsServiceProvider;

import com.ralrevex.horizongo.core.activity.splash.UpdateActivity;

import dagger.MembersInjector;

public final class UpdateActivityInjector {
   public static void injectUpdateManager(UpdateActivity activity, SettingsServiceProvider provider) {
      activity.dataSource = provider;
   }
}
