/*
 * Sets ParentalSelectorFragment.settingsRepository, which verifyPin needs. Without it, verifyPin
 * throws NullPointerException.
 */
package app.ui.settings2;

import app.profile.ProfileRepository;

import dagger.MembersInjector;

public final class ParentalSelectorFragmentMembersInjector
{
  public static void injectSettingsRepository(ParentalSelectorFragment paramParentalSelectorFragment, ProfileRepository paramProfileRepository)
  {
    paramParentalSelectorFragment.settingsRepository = paramProfileRepository;
  }
}
