package app.settings;

import app.base2.ResourceIds;
import app.account.model.OptInSettings;
import app.account.model.ProfileSettings;
import app.account.model.RecommendationSettings;
import app.account.model.WebSession;
import app.ui.settings2.RecommendationsFragment;

import com.ralrevex.horizongo.core.activity.settings.RecommendationsOptionActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class RecommendationsOptionResultHandler extends l_2 implements b_2 {
   public final RecommendationsOptionActivity activity;

   /**
    * Shows the recommendations fragment, preset with the recommendation opt-in status from the
    * session.
    */
   public final void handleResult(WebSession session) {
      ProfileSettings profileSettings = session.getProfileSettings();
      // Stays null when the profile, opt-in settings or recommendation settings are absent, or
      // when the status itself is null.
      String status = null;
      OptInSettings optInSettings;
      if(profileSettings != null) {
         optInSettings = profileSettings.getOptInSettings();
      } else {
         optInSettings = null;
      }

      RecommendationSettings recommendationSettings;
      if(optInSettings != null) {
         recommendationSettings = optInSettings.getRecommendations();
      } else {
         recommendationSettings = null;
      }

      if(recommendationSettings != null) {
         status = recommendationSettings.getStatus();
      }

      String selectedStatus = status;
      // Any missing status becomes "noOptInSet", so the fragment never receives null.
      if(status == null) {
         selectedStatus = "noOptInSet";
      }

      b.j.a.B transaction = this.activity.na().a();
      // Same container and "option_selector" tag as the parental selector.
      transaction.b(ResourceIds.fragment_option_selector, RecommendationsFragment.Companion.newInstance(selectedStatus), "option_selector");
      transaction.a();
   }

   public RecommendationsOptionResultHandler(RecommendationsOptionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleResult((WebSession)argument);
      return x.a;
   }
}
