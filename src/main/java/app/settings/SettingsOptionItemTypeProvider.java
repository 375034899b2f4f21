/*
 * Supplies the setting item type. invoke reads the int extra extra_setting_item_type from the
 * activity's launch intent and boxes it, and yields -1 when the extra is absent.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsOptionItemTypeProvider extends Lambda implements Function0 {
   public final SettingsOptionActivity activity;

   public final int getItemType() {
      return this.activity.getIntent().getIntExtra("extra_setting_item_type", -1);
   }

   public SettingsOptionItemTypeProvider(SettingsOptionActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return Integer.valueOf(this.getItemType());
   }
}
