package app.splash;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class SplashInitErrorHandler extends l_2 implements b_2 {
   public final SplashActivity activity;

   /**
    * Same handling as SplashLoadErrorHandler: the error goes to showError and the activity is not
    * finished.
    */
   public final void handleError(Throwable error) {
      SplashActivity.showError(this.activity, error);
   }

   public SplashInitErrorHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleError((Throwable)argument);
      return x.a;
   }
}
