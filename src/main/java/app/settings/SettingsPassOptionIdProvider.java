package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class SettingsPassOptionIdProvider extends l_2 implements a_2 {
   public final SettingsPassActivity activity;

   /**
    * Reads "option_parental_id" from the launching intent; 0 is returned when the extra is absent.
    */
   public final int getOptionParentalId() {
      return this.activity.getIntent().getIntExtra("option_parental_id", 0);
   }

   public SettingsPassOptionIdProvider(SettingsPassActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return Integer.valueOf(this.getOptionParentalId());
   }
}
