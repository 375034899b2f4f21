/*
 * Every text change, deletions included, clears the selected state of the editText held in the
 * activity's binding, which it reaches through access$getBinding. The before-change and
 * after-change callbacks are left empty.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

public final class SettingsPassTextWatcher implements TextWatcher {
   public final SettingsPassActivity activity;

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public SettingsPassTextWatcher(SettingsPassActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      SettingsPassActivity.access$getBinding(this.activity).editText.setSelected(false);
   }
}
