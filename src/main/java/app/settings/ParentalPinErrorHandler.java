package app.settings;

import android.app.Activity;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.settings.ParentalPinActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class ParentalPinErrorHandler extends l_2 implements b_2 {
   public final ParentalPinActivity activity;

   /**
    * Passes the error to c.h.b.a_2.a, opens the generic error screen carrying it, then finishes
    * this activity so it is not left behind that screen.
    */
   public final void handleError(Throwable error) {
      c.h.b.a_2.a(error);
      Activity host = this.activity;
      host.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.IntentBuilder, host, null, null, error, 6, null));
      this.activity.finish();
   }

   public ParentalPinErrorHandler(ParentalPinActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object argument) {
      this.handleError((Throwable)argument);
      return x.a;
   }
}
