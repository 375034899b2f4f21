package app.settings;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassEditorActionListener implements TextView.OnEditorActionListener {
   public final SettingsPassActivity activity;

   /**
    * && binds tighter than ||, so action 6 validates even when event is null.
    */
   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Enter key (66) or the IME "done" action (6) validates the input.
      if(event != null && event.getKeyCode() == 66 || actionId == 6) {
         SettingsPassActivity.onValidate(this.activity);
         // Returning true marks the action handled; any other action returns false and is left to
         // default handling.
         return true;
      } else {
         return false;
      }
   }

   public SettingsPassEditorActionListener(SettingsPassActivity activity) {
      this.activity = activity;
   }
}
