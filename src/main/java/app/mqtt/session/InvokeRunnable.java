/*
 * Adapts a Kotlin Function0 to Runnable so that Handler.postDelayed can run it; the value returned
 * by invoke is discarded.
 */
package app.mqtt.session;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
   public final Function0 action;

   public InvokeRunnable(Function0 action) {
      this.action = action;
   }

   @Override
   public final void run() {
      this.action.invoke();
   }
}
