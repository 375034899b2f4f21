package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import i.f.a.a_2;
import i.f.b.l_2;
import i.x;

public final class SettingsPassFinishHandler extends l_2 implements a_2 {
   public final SettingsPassActivity activity;

   /**
    * Takes no arguments; moves SettingsPassActivity on to its next screen through
    * forwardOpenNextScreen.
    */
   public final void handleFinish() {
      SettingsPassActivity.forwardOpenNextScreen(this.activity);
   }

   public SettingsPassFinishHandler(SettingsPassActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.handleFinish();
      return x.a;
   }
}
