/*
 * Assigns the profile repository to the settings pass activity's factory field through the static
 * injectPresenter. injectMembers always throws UnsupportedOperationException, so the field is set
 * only through the static method.
 */
package app.settings;

import app.profile.ProfileRepository;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassActivityInjector implements dagger.MembersInjector<SettingsPassActivity> {
  public static void injectPresenter(SettingsPassActivity instance, ProfileRepository profileRepository) {
    instance.factory = profileRepository;
  }

  @Override
  public void injectMembers(SettingsPassActivity instance) {
    throw new UnsupportedOperationException("The SettingsPassActivityInjector cannot be used for actual injection.");
  }
}
