/*
 * No-argument function object that, when invoked, makes the activity open its next screen through
 * access$openNextScreen and returns Unit. It holds no state beyond the activity reference.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsPassFinishHandler extends Lambda implements Function0 {
   public final SettingsPassActivity activity;

   public final void handleFinish() {
      SettingsPassActivity.access$openNextScreen(this.activity);
   }

   public SettingsPassFinishHandler(SettingsPassActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.handleFinish();
      return Unit.INSTANCE;
   }
}
