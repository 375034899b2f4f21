/*
 * Stores the settings web cache in the parental-age activity's model field through the static
 * injectPresenter. injectMembers always throws UnsupportedOperationException, so the static method
 * is the only way to set the field.
 */
package app.settings;

import app.jalreto.SettingsWebCache;

import com.ralrevex.horizongo.core.activity.settings.ParentalAgeOptionActivity;

public final class ParentalAgeOptionActivityInjector implements dagger.MembersInjector<ParentalAgeOptionActivity> {
  public static void injectPresenter(ParentalAgeOptionActivity instance,
      SettingsWebCache settingsWebCache) {
    instance.model = settingsWebCache;
  }

  @Override
  public void injectMembers(ParentalAgeOptionActivity instance) {
    throw new UnsupportedOperationException("The ParentalAgeOptionActivityInjector cannot be used for actual injection.");
  }
}
