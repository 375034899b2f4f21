package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class SettingsPassAgeProvider extends l_2<String> implements a_2<String> {
   public final SettingsPassActivity activity;

   /**
    * Returns the "option_parental_age" extra, or null when the intent does not carry it.
    */
   @Override
   public final String invoke() {
      return this.activity.getIntent().getStringExtra("option_parental_age");
   }

   public SettingsPassAgeProvider(SettingsPassActivity activity) {
      super(0);
      this.activity = activity;
   }
}
