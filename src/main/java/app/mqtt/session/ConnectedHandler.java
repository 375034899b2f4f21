package app.mqtt.session;

import app.account.model.Customer;
import app.account.model.WebSession;
import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;

/**
 * Completion callback of a connect attempt. A null pair is handled like a failed connection.
 */
public final class ConnectedHandler extends Lambda implements Function1 {

   public final MqttSession client;

   public final void onConnected(Pair<WebSession, ? extends MqttAndroidClient> connection) {
      MqttSession.setClient(this.client, connection != null ? connection.component2() : null);
      MqttSession session = this.client;
      WebSession webSession;
      Customer customer;
      String householdId;
      if (connection != null && (webSession = connection.component1()) != null && (customer = webSession.getCustomer()) != null) {
         householdId = customer.getHouseholdId();
      } else {
         householdId = null;
      }

      MqttSession.setBasePath(session, householdId);
      session = this.client;
      int state;
      // State 2 needs both a client and a household id. Without either, the session is set to
      // state 0.
      if (MqttSession.getClient(this.client) != null && MqttSession.getBasePath(this.client) != null) {
         MqttSession.getCompanion();
         state = 2;
      } else {
         MqttSession.getCompanion();
         state = 0;
      }

      MqttSession.setState(session, state);
      MqttSession.setConnectFuture(this.client, (ObservableFuture)null);
      MqttAndroidClient mqttClient = MqttSession.getClient(this.client);
      if (mqttClient != null) {
         // The hub becomes the callback before resubscribing, so messages on the restored topics
         // reach it.
         mqttClient.setCallback(MqttSession.getSubscriptions(this.client));
      }

      MqttAndroidClient connectedClient = MqttSession.getClient(this.client);
      if (connectedClient != null) {
         SubscriptionHub subscriptions = MqttSession.getSubscriptions(this.client);
         subscriptions.resubscribeAll(connectedClient);
      }

      // Listeners queued while disconnected are registered now through the normal subscribe path.
      if (MqttSession.getClient(this.client) != null && MqttSession.getBasePath(this.client) != null) {
         for (Map.Entry<String, List<MessageListener>> entry : MqttSession.getListeners(this.client).entrySet()) {
            String topic = entry.getKey();
            for (MessageListener listener : entry.getValue()) {
               this.client.subscribe(topic, listener);
            }
         }
      }

      // The queue is emptied whether or not the session reached state 2.
      MqttSession.getListeners(this.client).clear();
   }

   @Override
   public Object invoke(Object connection) {
      this.onConnected((Pair)connection);
      return Unit.INSTANCE;
   }

   public ConnectedHandler(MqttSession client) {
      super(1);
      this.client = client;
   }
}
