package app.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassEditorActionListener implements TextView.OnEditorActionListener {
   public final SettingsPassActivity activity;

   /**
    * && binds tighter than ||, so the done action validates even when event is null.
    */
   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // The Enter key or the IME "done" action validates the input.
      if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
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
