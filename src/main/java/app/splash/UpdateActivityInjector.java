package app.splash;

import service.api.SettingsServiceProvider;

import com.ralrevex.horizongo.core.activity.splash.UpdateActivity;

import e.b_2;

public final class UpdateActivityInjector implements b_2<UpdateActivity> {
   /**
    * Assigns the settings service provider to the activity's dataSource field.
    */
   public static void injectUpdateManager(UpdateActivity activity, SettingsServiceProvider provider) {
      activity.dataSource = provider;
   }
}
