/*
 * Delayed task that sets the hub's retry count back to 0. It holds the same topics-map lock that
 * connectionLost uses when incrementing the count.
 */
package app.mqtt.session;

import kotlin.Unit;
import org.eclipse.paho.android.service.MqttAndroidClient;

public final class ResetTask implements Runnable {
   public final SubscriptionHub owner;

   public ResetTask(SubscriptionHub owner, MqttAndroidClient client) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      synchronized (SubscriptionHub.getTopics(owner)) {
         SubscriptionHub.setRetryCount(owner, 0);
         Unit result = Unit.INSTANCE;
      }
   }
}
