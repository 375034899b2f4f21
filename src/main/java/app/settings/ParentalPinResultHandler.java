/*
 * Function object that receives the web session and asks ParentalPinActivity to show its PIN
 * fragment, passing whether the PIN is still the default. invoke casts its argument to WebSession
 * and returns Unit.
 */
package app.settings;

import app.account.model.PinSettings;
import app.account.model.ProfileSettings;
import app.account.model.WebSession;

import com.ralrevex.horizongo.core.activity.settings.ParentalPinActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ParentalPinResultHandler extends Lambda implements Function1 {
   public final ParentalPinActivity activity;

   public final void handleResult(WebSession session) {
      ParentalPinActivity target = this.activity;
      ProfileSettings profileSettings = session.getProfileSettings();
      boolean defaultValue = false;
      // Falls back to false when the profile settings or the PIN settings are missing, so a
      // missing PIN setup is shown the same way as a PIN that is not the default.
      boolean pinIsDefault = defaultValue;
      if(profileSettings != null) {
         PinSettings pinSettings = profileSettings.getPinSettings();
         pinIsDefault = defaultValue;
         if(pinSettings != null) {
            pinIsDefault = pinSettings.isDefault();
         }
      }

      target.showPinFragment(pinIsDefault);
   }

   public ParentalPinResultHandler(ParentalPinActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleResult((WebSession)argument);
      return Unit.INSTANCE;
   }
}
