/*
 * Supplies the option_parental_id int extra from the activity's launch intent, boxed by invoke. A
 * missing extra yields the default 0, so a missing extra and an id of 0 give the same result.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsPassOptionIdProvider extends Lambda implements Function0 {
   public final SettingsPassActivity activity;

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
