/*
 * Click listener that runs the activity's static onValidate for any click, without looking at
 * which view was clicked.
 */
package app.settings;

import android.view.View;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassClickListener implements View.OnClickListener {
   public final SettingsPassActivity activity;

   @Override
   public final void onClick(View view) {
      SettingsPassActivity.onValidate(this.activity);
   }

   public SettingsPassClickListener(SettingsPassActivity activity) {
      this.activity = activity;
   }
}
