/*
 * Function object used as an error callback for SplashActivity. invoke casts its single argument
 * to Throwable, passes it through handleError and returns Unit, so an argument that is not a
 * Throwable raises ClassCastException.
 */
package app.splash;

import com.ralrevex.horizongo.core.activity.splash.SplashActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SplashLoadErrorHandler extends Lambda implements Function1 {
   public final SplashActivity activity;

   /**
    * Hands the error to SplashActivity.onError; the activity stays open, unlike the settings
    * error handlers.
    */
   public final void handleError(Throwable error) {
      this.activity.onError(error);
   }

   public SplashLoadErrorHandler(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleError((Throwable)argument);
      return Unit.INSTANCE;
   }
}
