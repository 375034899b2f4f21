/*
 * Static setters for RecommendationsFragment's three injected fields. updateOptStatus needs
 * settingsRepository. The getters for recommendationsRepository and ratingRepository throw
 * NullPointerException while their fields were never injected.
 */
package app.ui.settings2;

import app.profile.ProfileRepository;
import app.recommendation.RecommendationRepository;
import app.login.session.SessionManager;

import dagger.MembersInjector;

public final class RecommendationsFragmentMembersInjector
{
  public static void injectSettingsRepository(RecommendationsFragment paramRecommendationsFragment, ProfileRepository paramProfileRepository)
  {
    paramRecommendationsFragment.settingsRepository = paramProfileRepository;
  }
  
  public static void injectRecommendationsRepository(RecommendationsFragment paramRecommendationsFragment, RecommendationRepository paramRecommendationRepository)
  {
    paramRecommendationsFragment.recommendationsRepository = paramRecommendationRepository;
  }
  
  public static void injectRatingRepository(RecommendationsFragment paramRecommendationsFragment, SessionManager paramSessionManager)
  {
    paramRecommendationsFragment.ratingRepository = paramSessionManager;
  }
}
