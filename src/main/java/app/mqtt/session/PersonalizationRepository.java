/*
 * Provides personalization data. The user id is the connector's device id. The profiles stream is
 * a TopicChannel on /personalizationService, where ProfileParser turns raw payloads into
 * ActionMessage values. The topic is subscribed on the shared MqttSession only while the channel
 * has at least one listener.
 */
package app.mqtt.session;

import app.action.message.ActionMessage;
import app.mqtt.connect.MqttConnector;
import app.net.callback.Observable;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PersonalizationRepository implements PersonalizationSource {
   public final MqttConnector session;
   public final MqttSession socket;
   public final Observable<ActionMessage> profilesChannel;

   static {
      new PersonalizationRepository.Companion((DefaultConstructorMarker)null);
   }

   public PersonalizationRepository(MqttConnector session, MqttSession socket, Moshi moshi) {
      this.session = session;
      this.socket = socket;
      this.profilesChannel = new TopicChannel<>("/personalizationService", this.socket, new ProfileParser(moshi));
   }

   @Override
   public String getUserId() {
      return this.session.getDeviceId();
   }

   @Override
   public Observable<ActionMessage> getProfilesChannel() {
      return this.profilesChannel;
   }

   public final MqttSession getSocket() {
      return this.socket;
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
