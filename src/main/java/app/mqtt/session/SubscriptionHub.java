/*
 * Holds a topic-to-listeners map for an MQTT client and serves as its Paho callback. Incoming
 * messages fan out to the listeners of their topic. A lost connection schedules a reconnect
 * through onConnect, and once losses pass ten it calls onGiveUp instead. The map object is the
 * lock for both the map and retryCount. resubscribeAll, clear and connectionLost first cancel the
 * main-looper Handler's pending tasks, so an older reconnect or counter reset does not fire late.
 */
package app.mqtt.session;

import android.os.Handler;
import android.os.Looper;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.RandomKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class SubscriptionHub implements MqttCallback {

   /**
    * Insertion-ordered, so resubscribeAll subscribes topics in the order they were first added.
    */
   public final Map<String, List<MessageListener>> topics = new LinkedHashMap<>();
   public final Function0<Unit> onConnect;
   public final Function0<Unit> onGiveUp;
   public final Handler handler;
   public int retryCount;

   static {
      new SubscriptionHub.Companion((DefaultConstructorMarker)null);
   }

   public SubscriptionHub(Function0<Unit> onConnect, Function0<Unit> onGiveUp) {
      this.onConnect = onConnect;
      this.onGiveUp = onGiveUp;
      this.handler = new Handler(Looper.getMainLooper());
   }

   public static final Map<String, List<MessageListener>> getTopics(SubscriptionHub hub) {
      return hub.topics;
   }

   /**
    * Returns true when the topic has no listeners left, including when it was never registered,
    * and the empty topic is dropped from the map. Removing from a list that stays non-empty
    * returns false.
    */
   public final boolean removeListener(String topic, MessageListener listener) {
      synchronized (this.topics) {
         List<MessageListener> listeners = this.topics.get(topic);
         if (listeners == null) {
            return true;
         }
         listeners.remove(listener);
         if (!listeners.isEmpty()) {
            Unit result = Unit.INSTANCE;
            return false;
         }
         this.topics.remove(topic);
      }
      return true;
   }

   public static final void setRetryCount(SubscriptionHub hub, int retryCount) {
      hub.retryCount = retryCount;
   }

   public final void resubscribeAll(MqttAndroidClient client) {
      try {
         // Cancels any pending reconnect or counter reset before the new reset is scheduled.
         this.handler.removeCallbacksAndMessages(null);
         synchronized (this.topics) {
            // the retry counter is reset once the connection has stayed up for three seconds
            this.handler.postDelayed(new ResetTask(this, client), 3000L);
            Iterator<String> iterator = this.topics.keySet().iterator();
            while (iterator.hasNext()) {
               // Each topic is subscribed at QoS 0 on the given client. A failure stops the loop
               // and propagates unchanged.
               client.subscribe(iterator.next(), 0);
            }
            Unit result = Unit.INSTANCE;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final void clear() {
      this.handler.removeCallbacksAndMessages(null);
      synchronized (this.topics) {
         this.topics.clear();
         Unit result = Unit.INSTANCE;
      }
   }

   /**
    * Returns true only when this call made the topic's list go from empty to one entry. The same
    * listener added twice is stored twice.
    */
   public final boolean addListener(String topic, MessageListener listener) {
      boolean first;
      synchronized (this.topics) {
         List<MessageListener> listeners = this.topics.get(topic);
         if (listeners == null) {
            listeners = new ArrayList<>();
            this.topics.put(topic, listeners);
         }
         listeners.add(listener);
         first = listeners.size() == 1;
      }
      return first;
   }

   @Override
   public void messageArrived(String topic, MqttMessage message) {
      List<MessageListener> listeners;
      synchronized (this.topics) {
         List<MessageListener> current = this.topics.get(topic);
         // The list is copied under the lock and listeners run outside it, so a listener may
         // change the map during delivery. Messages on unknown topics are ignored.
         listeners = current != null ? new ArrayList<>(current) : null;
      }

      if (listeners != null) {
         String payload = new String(message.getPayload(), Charsets.UTF_8);
         for (MessageListener listener : listeners) {
            listener.onMessage(payload);
         }
      }
   }

   @Override
   public void connectionLost(Throwable cause) {
      this.handler.removeCallbacksAndMessages(null);
      LogFacade.error(cause);
      int attempt;
      synchronized (this.topics) {
         this.retryCount++;
         attempt = this.retryCount;
      }

      // Attempts 1 to 10 schedule a reconnect; the eleventh loss without a reset gives up.
      if (attempt > 10) {
         this.onGiveUp.invoke();
      } else {
         // The delay is drawn from [(attempt - 1) * 2000, attempt * 2000) milliseconds, so attempt
         // 3 waits from 4000 up to just under 6000.
         Handler handler = this.handler;
         Function0<Unit> onConnect = this.onConnect;
         // reconnect after a random delay that grows with each failed attempt
         handler.postDelayed(onConnect != null ? new InvokeRunnable(onConnect) : null,
               RandomKt.Random(System.currentTimeMillis()).nextLong((attempt - 1) * 2000L, attempt * 2000L));
      }
   }

   @Override
   public void deliveryComplete(IMqttDeliveryToken token) {
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
