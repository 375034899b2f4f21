/*
 * Kotlin function object that takes a triple of web session, settings and rating groups and shows
 * the parental rating selector built from it. invoke casts its argument to Triple and hands it to
 * handleResult. handleResult derives the selected rating from the profile's unrestricted rating
 * codes and takes the PIN default flag from the profile's PIN settings. It then replaces the
 * option selector container with a fragment carrying these values plus the two permission flags
 * from settings.
 */
package app.settings;

import app.base2.ResourceIds;
import app.account.model.ParentalSettings;
import app.account.model.PinSettings;
import app.account.model.ProfileSettings;
import app.account.model.WebSession;
import app.settings.model.RatingGroup;
import app.settings.model.RatingGroups;
import app.settings.model.Settings;
import app.ui.settings2.ParentalSelectorFragment;
import app.common.data.ParcelableList;
import app.rating3.ParentalRatingHelper;

import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Set;

public final class ParentalOptionResultHandler extends Lambda implements Function1 {
   public final ParentalOptionActivity activity;

   public final void handleResult(kotlin.Triple<WebSession, Settings, RatingGroups> result) {
      WebSession session = result.component1();
      Settings settings = result.component2();
      RatingGroups ratingGroups = result.component3();
      ProfileSettings profileSettings = session.getProfileSettings();
      // Stays null when the profile, its parental settings or its rating code set is absent, so
      // the fragment then gets no preselected rating.
      String selectedRating = null;
      if(profileSettings != null) {
         ParentalSettings parentalSettings = profileSettings.getParentalSettings();
         if(parentalSettings != null) {
            Set<String> ratingCodes = parentalSettings.getUnrestrictedContentRatingCodes();
            if(ratingCodes != null) {
               selectedRating = ParentalRatingHelper.INSTANCE.selectRating(ratingCodes, ratingGroups.getRatingGroups());
            }
         }
      }

      androidx.fragment.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
      int containerId = ResourceIds.fragment_option_selector;
      ParentalSelectorFragment.Companion companion = ParentalSelectorFragment.Companion;
      ParcelableList<RatingGroup> groups = ratingGroups.getRatingGroups();
      // The profile settings are read a second time here. pinIsDefault becomes null when either
      // the profile or its PIN settings are missing; ParentalPinResultHandler falls back to false
      // in the same case.
      ProfileSettings pinProfileSettings = session.getProfileSettings();
      Boolean pinIsDefault;
      if(pinProfileSettings != null) {
         PinSettings pinSettings = pinProfileSettings.getPinSettings();
         if(pinSettings != null) {
            pinIsDefault = pinSettings.isDefault();
         } else {
            pinIsDefault = null;
         }
      } else {
         pinIsDefault = null;
      }

      // Replace rather than add, so any fragment already in the container is removed and the new
      // one is registered under the option_selector tag.
      transaction.replace(containerId, companion.newInstance(selectedRating, groups, pinIsDefault, settings.getAllowPINChange(), settings.getAllowParentalSettingsChange()), "option_selector");
      // commit schedules the transaction rather than applying it at once.
      transaction.commit();
   }

   public ParentalOptionResultHandler(ParentalOptionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleResult((kotlin.Triple)argument);
      return Unit.INSTANCE;
   }
}
