package app.splash;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SplashInitErrorHandler extends Lambda implements Function1 {
   public final SplashActivity activity;

   /**
    * Same handling as SplashLoadErrorHandler: the error goes to onError and the activity is not
    * finished.
    */
   public final void handleError(Throwable error) {
      this.activity.onError(error);
   }

   public SplashInitErrorHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleError((Throwable)argument);
      return Unit.INSTANCE;
   }
}
