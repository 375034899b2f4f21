/*
 * Shared, stateless focus listener that clears a view's selected state when that view loses focus;
 * gaining focus changes nothing.
 */
package app.settings;

import android.view.View;

public final class SettingsPassFocusListener implements View.OnFocusChangeListener {
   public static final SettingsPassFocusListener INSTANCE = new SettingsPassFocusListener();

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if(!hasFocus && view != null) {
         view.setSelected(false);
      }

   }
}
