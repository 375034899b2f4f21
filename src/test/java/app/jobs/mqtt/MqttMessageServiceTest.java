package app.jobs.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.base2.BaseApplication;
import app.jalreto.SettingsCache;
import app.mqtt.session.MqttSession;
import app.observable.Markers;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * After login the message service connects to mosquitto as the household with the session's JWT and
 * the screens' stream listens on the household's profiles topic; a profile change the server publishes there is
 * applied, other messages are dropped, and logout stops the service.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MqttMessageServiceTest {

   private static final String TOPIC = "hh-1001/personalizationService";

   private Application context;
   private DetailActivity screen;
   private ServiceController<MqttMessageService> service;
   private PrefsReader preferences;

   @BeforeClass
   public static void servers() throws Exception {
      app.host.StandInServer.ensureRunning();
      Broker.ensureRunning();
   }

   /** Signs in, then opens a screen, which starts the service and binds its stream, until the topic is subscribed. */
   @Before
   public void signInAndOpenAScreen() {
      app.host.StartupProviders.install();
      context = RuntimeEnvironment.getApplication();
      app.host.AppServices.install();
      SettingsCache settings = BaseApplication.Companion.getAppComponentFrom(context).getAuthProvider().get();
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(context, "anna@example.com", "tv-anna-1", null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());

      ActivityController<DetailActivity> opening = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(context, "mv-harbour")).create();
      // The screen starts the service; the platform creates it and hands its binder to the screen's connection.
      app.host.AppServices.startedAndStopped();
      service = app.host.AppServices.running(MqttMessageService.class);
      assertNotNull("the screen started the service", service);
      screen = opening.start().resume().get();
      MqttSession socket = service.get().appComponent.getSocket();
      settle(() -> socket.getSubscriptions().topics.containsKey(TOPIC));
      assertEquals(service.get().appComponent, screen.eventBus.activeStream);
      assertEquals(2, socket.getState());
      assertTrue(socket.getSubscriptions().topics.keySet().toString(), socket.getSubscriptions().topics.containsKey(TOPIC));
      preferences = screen.eventBus.repository.preferences;
      preferences.edit().putString("appLanguage", "xx").commit();
   }

   /** The service goes with the test, as with its process: its client leaves the broker, whose keep-alive it can't answer here. */
   @After
   public void stopService() {
      if (service.get().appComponent.getSocket().getClient() != null) {
         service.destroy();
      }
   }

   static void settle(BooleanSupplier until) {
      settle(until, 15000);
   }

   static void settle(BooleanSupplier until, long millis) {
      app.host.Jobs.settle(until, millis);
   }

   @Test
   public void profileChangeOnTheServerIsAppliedAndLogoutStopsTheService() {
      // Saving a profile makes the server publish on the household's topic; the app reloads its profile and takes its language.
      PersonalizationRepository.updateProfile$default(screen.eventBus.repository, "prof-1001-0", null, null, null, null, 30, null)
            .observe(Markers.getFirst());
      settle(() -> !"xx".equals(preferences.getString("appLanguage")));
      assertEquals("nl", preferences.getString("appLanguage"));

      MqttSession socket = service.get().appComponent.getSocket();
      BaseApplication.Companion.getAppComponentFrom(context).sessionManager().logoutSession();
      // The platform destroys the stopped service, whose client leaves the broker.
      app.host.AppServices.startedAndStopped();
      assertNull(app.host.AppServices.running(MqttMessageService.class));
      assertNull(socket.getClient());
   }

   @Test
   public void otherActionsBrokenPayloadsAndOwnMessagesAreNotApplied() throws Exception {
      MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", "test-publisher", new MemoryPersistence());
      publisher.connect();
      String own = service.get().appComponent.getUserId();
      for (String payload : new String[] {"{\"action\":\"OPS.getRecordingsUpdate\",\"source\":\"x\"}", "not json",
            "{\"action\":\"OPS.getProfilesUpdate\",\"source\":\"" + own + "\"}"}) {
         publisher.publish(TOPIC, payload.getBytes(StandardCharsets.UTF_8), 0, false);
      }
      settle(() -> !"xx".equals(preferences.getString("appLanguage")), 3000);
      assertEquals("xx", preferences.getString("appLanguage"));
      // The stream still listens: the service's message about a change reloads the profile.
      publisher.publish(TOPIC, "{\"action\":\"OPS.getProfilesUpdate\",\"source\":\"personalizationService\"}"
            .getBytes(StandardCharsets.UTF_8), 0, false);
      publisher.disconnect();
      settle(() -> !"xx".equals(preferences.getString("appLanguage")));
      assertEquals("nl", preferences.getString("appLanguage"));
   }

   @Test
   public void afterALostConnectionTheNewConnectionStillHearsTheTopic() throws Exception {
      MqttSession socket = service.get().appComponent.getSocket();
      MqttAndroidClient lost = socket.getClient();
      // Another connection under the app's client id with a clean session ends the app's connection, and the broker
      // drops its session with the subscriptions: the app connects again with a new client.
      MqttClient taker = new MqttClient("tcp://127.0.0.1:1883", lost.getClientId(), new MemoryPersistence());
      MqttConnectOptions clean = new MqttConnectOptions();
      clean.setCleanSession(true);
      taker.connect(clean);
      taker.disconnect();
      taker.close();
      settle(() -> socket.getClient() != null && socket.getClient() != lost && socket.getState() == 2);
      assertTrue("connected again", socket.getClient() != lost && socket.getState() == 2);
      // Once its subscriptions are through (their acknowledgement is not kept), the server's message about a profile
      // change reloads the profile; at QoS 0 one sent before that is lost, so it is sent each second until heard.
      MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", "test-publisher", new MemoryPersistence());
      publisher.connect();
      for (int second = 0; second < 15 && "xx".equals(preferences.getString("appLanguage")); second++) {
         publisher.publish(TOPIC, "{\"action\":\"OPS.getProfilesUpdate\",\"source\":\"personalizationService\"}"
               .getBytes(StandardCharsets.UTF_8), 0, false);
         settle(() -> !"xx".equals(preferences.getString("appLanguage")), 1000);
      }
      publisher.disconnect();
      assertEquals("nl", preferences.getString("appLanguage"));
   }
}
