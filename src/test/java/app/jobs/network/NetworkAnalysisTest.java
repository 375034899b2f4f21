/*
 * Drives the network analysis screen under a faked connectivity state: each test sets the
 * transport, builds the activity, waits for the model to reach its final step and checks what it
 * reports, then reruns or closes with remote keys. finished polls the model's state in 100 ms
 * steps of the looper clock and fails after 20 seconds of real time. The setup runs the startup
 * providers and marks the remote as a television before the connectivity manager is read.
 */
package app.jobs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;

import app.network.failure.NetworkSpeedTester;
import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Network diagnostics: the analysis runs on start, shows its outcome, and the two actions rerun or close. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkAnalysisTest {

   /**
    * The application's connectivity manager, whose shadow each test rewrites before the activity
    * is built.
    */
   private ConnectivityManager cm;

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void install() {
      app.host.StartupProviders.install();
      app.host.Remote.television();
      cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   private void transport(int type) {
      // Builds capabilities with only the given transport and sets them on the active network, so
      // the screen sees that one kind of link.
      NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
      shadowOf(caps).addTransportType(type);
      shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
   }

   private static NetworkSpeedTester finished(NetworkAnalysisActivity activity) {
      // Wall-clock deadline: the looper steps in the loop advance only the paused clock, so this
      // limit is what stops a hang.
      long end = System.currentTimeMillis() + 20000;
      while (activity.viewModel.getStateHolder().get() != NetworkSpeedTester.Companion.getFinalStep()) {
         assertTrue("analysis did not finish", System.currentTimeMillis() < end);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      // The same model object is returned, so callers can keep reading it across later reruns.
      return activity.viewModel;
   }

   private static void key(NetworkAnalysisActivity activity, int code) {
      app.host.Remote.press(code);
   }

   @Test
   public void ethernetAnalysisShowsOutcomeRerunsAndCloses() throws Exception {
      transport(NetworkCapabilities.TRANSPORT_ETHERNET);
      // Empty link properties list no DNS servers, which is why the analysis stops at the name
      // check below.
      shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), new LinkProperties());
      // setup takes the activity through create, start and resume, so the analysis is already
      // running when it returns.
      ActivityController<NetworkAnalysisActivity> c = Robolectric.buildActivity(NetworkAnalysisActivity.class).setup();
      NetworkAnalysisActivity activity = c.get();
      // Still running: the select key does nothing yet.
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertFalse(activity.isFinishing());
      NetworkSpeedTester model = finished(activity);
      assertEquals("Ethernet", model.getConnectionName().get());
      assertTrue(model.getEthernetConnected().get());
      assertTrue(model.getNetworkCheckDone().get());
      // The link names no DNS server, so the analysis ends at the name check.
      assertEquals(activity.getString(app.R.string.network_label_dns_message), model.getStatusMessage().get());
      assertFalse(model.getGatewayReachable().get());
      assertFalse(model.getResultVisible().get());

      // Left selects "analyse again"; select reruns from the first step.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // The done flag is cleared right after select, before the looper moves, showing that the
      // rerun restarted from the first step.
      assertFalse(model.getNetworkCheckDone().get());
      finished(activity);
      assertTrue(model.getNetworkCheckDone().get());

      // Right selects "close"; without a result the screen closes with result 1.
      key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(activity.isFinishing());
      assertEquals(1, shadowOf(activity).getResultCode());
   }

   @Test
   public void noUsableNetworkShowsTheConnectionHintAndStopsEarly() {
      // Only a cellular transport, while the device reports an ethernet feature; the hint then
      // names ethernet.
      transport(NetworkCapabilities.TRANSPORT_CELLULAR);
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.ethernet", true);
      NetworkAnalysisActivity activity = Robolectric.buildActivity(NetworkAnalysisActivity.class).setup().get();
      NetworkSpeedTester model = finished(activity);
      assertEquals(activity.getString(app.R.string.network_label_ethernet_message), model.getStatusMessage().get());
      // Neither the ping nor the download step runs once the analysis stops at the connection
      // hint.
      assertFalse(model.getPingRunning().get());
      assertFalse(model.getDownloadRunning().get());

      // With no active network info and no ethernet feature, the rerun's hint names wifi instead.
      shadowOf(cm).setActiveNetworkInfo(null);
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.ethernet", false);
      // Left then select reruns the analysis on the same activity and model.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      finished(activity);
      assertEquals(activity.getString(app.R.string.network_label_wifi_message), model.getStatusMessage().get());
   }
}
