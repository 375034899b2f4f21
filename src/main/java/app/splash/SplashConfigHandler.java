package app.splash;

import app.settings.model.Settings2;
import app.device.Blacklist;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class SplashConfigHandler extends l_2 implements b_2 {
   public final SplashActivity activity;

   /**
    * Unpacks the settings and blacklist pair and passes both, in that order, to
    * SplashActivity.handleStationResult.
    */
   public final void handleConfig(i.k_2<Settings2, Blacklist> config) {
      Settings2 settings = config.a();
      Blacklist blacklist = config.b();
      SplashActivity.handleStationResult(this.activity, settings, blacklist);
   }

   public SplashConfigHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleConfig((i.k_2)argument);
      return x.a;
   }
}
