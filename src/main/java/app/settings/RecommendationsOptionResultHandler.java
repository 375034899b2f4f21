/*
 * Function object that receives the web session and shows the recommendations fragment in the
 * option selector container. handleResult walks down from profile settings to opt-in settings to
 * recommendation settings, treating any missing level as no status. It passes the resulting status
 * string to RecommendationsFragment.newInstance.
 */
package app.settings;

import app.base2.ResourceIds;
import app.account.model.OptInSettings;
import app.account.model.ProfileSettings;
import app.account.model.RecommendationSettings;
import app.account.model.WebSession;
import app.ui.settings2.RecommendationsFragment;

import com.ralrevex.horizongo.core.activity.settings.RecommendationsOptionActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecommendationsOptionResultHandler extends Lambda implements Function1 {
   public final RecommendationsOptionActivity activity;

   public final void handleResult(WebSession session) {
      ProfileSettings profileSettings = session.getProfileSettings();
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
      // A null status from any step, for example a profile with no opt-in settings, becomes the
      // literal noOptInSet, so newInstance never receives null.
      if(status == null) {
         selectedStatus = "noOptInSet";
      }

      androidx.fragment.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      // Replacing under the option_selector tag swaps out whatever fragment currently occupies the
      // container.
      transaction.replace(ResourceIds.fragment_option_selector, RecommendationsFragment.Companion.newInstance(selectedStatus), "option_selector");
      transaction.commit();
   }

   public RecommendationsOptionResultHandler(RecommendationsOptionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleResult((WebSession)argument);
      return Unit.INSTANCE;
   }
}
