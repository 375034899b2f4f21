package app.settings;

import app.profile.ProfileRepository;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassActivityInjector implements dagger.MembersInjector<SettingsPassActivity> {
  /**
   * Assigns the profile repository to the activity's factory field.
   */
  public static void injectPresenter(SettingsPassActivity instance, ProfileRepository profileRepository) {
    instance.factory = profileRepository;
  }
}
