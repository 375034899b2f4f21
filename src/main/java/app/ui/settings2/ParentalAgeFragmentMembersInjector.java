/*
 * Static setters that put the four dependencies into ParentalAgeFragment's public fields.
 * getLogger and getRatingRepository throw NullPointerException until injectLogger and
 * injectRatingRepository have run. saveRatings needs both injectSettingsStore and
 * injectSettingsRepository.
 */
package app.ui.settings2;

import app.analytics.events.ErrorEvents;
import app.profile.ProfileRepository;
import app.login.session.SessionManager;
import app.lifecycle2.ActivityTracker;

import dagger.MembersInjector;

public final class ParentalAgeFragmentMembersInjector
{
  public static void injectLogger(ParentalAgeFragment paramParentalAgeFragment, ErrorEvents paramErrorEvents)
  {
    paramParentalAgeFragment.logger = paramErrorEvents;
  }
  
  public static void injectSettingsRepository(ParentalAgeFragment paramParentalAgeFragment, ProfileRepository paramProfileRepository)
  {
    paramParentalAgeFragment.settingsRepository = paramProfileRepository;
  }
  
  public static void injectRatingRepository(ParentalAgeFragment paramParentalAgeFragment, SessionManager paramSessionManager)
  {
    paramParentalAgeFragment.ratingRepository = paramSessionManager;
  }
  
  public static void injectSettingsStore(ParentalAgeFragment paramParentalAgeFragment, ActivityTracker paramActivityTracker)
  {
    paramParentalAgeFragment.settingsStore = paramActivityTracker;
  }
}
