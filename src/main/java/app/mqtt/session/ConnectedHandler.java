/*
 * Handles the outcome of a connect attempt. It stores the MQTT client and the customer's household
 * id as the base path, and marks the session ready only when both exist. It then sets the
 * subscription hub as the client's callback, re-subscribes the hub's topics and subscribes every
 * listener held in the session's listener map.
 */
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

public final class ConnectedHandler extends Lambda implements Function1 {

   public final MqttSession client;

   public final void onConnected(Pair<WebSession, ? extends MqttAndroidClient> connection) {
      // A null pair stores a null client, which replaces any earlier one.
      this.client.setClient(connection != null ? connection.component2() : null);
      MqttSession session = this.client;
      WebSession webSession;
      Customer customer;
      String householdId;
      if (connection != null && (webSession = connection.component1()) != null && (customer = webSession.getCustomer()) != null) {
         householdId = customer.getHouseholdId();
      } else {
         householdId = null;
      }

      session.setBasePath(householdId);
      session = this.client;
      int state;
      // State 2 needs both a client and a base path; anything missing gives state 0.
      if (this.client.getClient() != null && this.client.getBasePath() != null) {
         state = 2;
      } else {
         state = 0;
      }

      session.setState(state);
      this.client.setConnectFuture((ObservableFuture)null);
      MqttAndroidClient mqttClient = this.client.getClient();
      if (mqttClient != null) {
         // The hub becomes the callback before re-subscribing, so messages for those topics reach
         // its listeners.
         mqttClient.setCallback(this.client.getSubscriptions());
      }

      MqttAndroidClient connectedClient = this.client.getClient();
      if (connectedClient != null) {
         SubscriptionHub subscriptions = this.client.getSubscriptions();
         subscriptions.resubscribeAll(connectedClient);
      }

      if (this.client.getClient() != null && this.client.getBasePath() != null) {
         for (Map.Entry<String, List<MessageListener>> entry : this.client.getListeners().entrySet()) {
            String topic = entry.getKey();
            for (MessageListener listener : entry.getValue()) {
               this.client.subscribe(topic, listener);
            }
         }
      }

      // The map is emptied even when the session is not ready, so those listeners are not replayed
      // on a later connect.
      this.client.getListeners().clear();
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
