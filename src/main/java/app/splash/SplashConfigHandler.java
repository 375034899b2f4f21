/*
 * Function object that receives a pair of app settings and device blacklist and has SplashActivity
 * route the user with them. invoke casts its argument to kotlin.Pair without checking the element
 * types, so a pair holding other types fails with ClassCastException at the assignments in
 * handleConfig.
 */
package app.splash;

import app.settings.model.Settings;
import app.device.Blacklist;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SplashConfigHandler extends Lambda implements Function1 {
   public final SplashActivity activity;

   /**
    * Unpacks the settings and blacklist pair and passes both, in that order, to
    * SplashActivity.routeUser.
    */
   public final void handleConfig(kotlin.Pair<Settings, Blacklist> config) {
      Settings settings = config.getFirst();
      Blacklist blacklist = config.getSecond();
      this.activity.routeUser(settings, blacklist);
   }

   public SplashConfigHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleConfig((kotlin.Pair)argument);
      return Unit.INSTANCE;
   }
}
