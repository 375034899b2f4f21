package app.settings;

import app.profile.ProfileRepository;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassActivityInjector implements e.b_2<SettingsPassActivity> {
  /**
   * Assigns the profile repository to the activity's factory field.
   */
  public static void injectPresenter(SettingsPassActivity instance, ProfileRepository profileRepository) {
    instance.factory = profileRepository;
  }
}
