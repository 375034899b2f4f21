package app.settings;

import android.app.Activity;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ParentalOptionErrorHandler extends Lambda implements Function1 {
   public final ParentalOptionActivity activity;

   /**
    * Passes the error to LogFacade.error, opens the generic error screen carrying it, then finishes
    * this activity so it is not left behind that screen.
    */
   public final void handleError(Throwable error) {
      app.log.LogFacade.error(error);
      Activity host = this.activity;
      host.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, host, null, null, error, 6, null));
      this.activity.finish();
   }

   public ParentalOptionErrorHandler(ParentalOptionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleError((Throwable)argument);
      return Unit.INSTANCE;
   }
}
