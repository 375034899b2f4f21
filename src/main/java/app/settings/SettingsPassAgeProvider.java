/*
 * Returns the option_parental_age string extra from the activity's intent each time invoke runs;
 * the result is null when that extra was never put on the intent.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsPassAgeProvider extends Lambda<String> implements Function0<String> {
   public final SettingsPassActivity activity;

   @Override
   public final String invoke() {
      return this.activity.getIntent().getStringExtra("option_parental_age");
   }

   public SettingsPassAgeProvider(SettingsPassActivity activity) {
      super(0);
      this.activity = activity;
   }
}
