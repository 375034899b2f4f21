/*
 * Callback passed to the profile lookup in ReminderRepository.addReminder; invoke casts its
 * argument to Throwable, forwards it to onError and returns Unit.
 */
package app.reminder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlarmErrorHandler extends Lambda implements Function1 {
   @Override
   public Object invoke(Object error) {
      this.onError((Throwable)error);
      return Unit.INSTANCE;
   }

   public AlarmErrorHandler(ReminderRepository repository) {
      super(1);
   }

   // Errors while loading the profile are ignored.
   public final void onError(Throwable error) {
   }
}
