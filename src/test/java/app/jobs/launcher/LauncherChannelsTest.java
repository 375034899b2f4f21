package app.jobs.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.tv.TvContract;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.R;
import app.account.model.Credentials;
import app.base2.BaseApplication;
import app.di.DaggerAppComponent;
import app.host.Platform;
import app.host.StandInServer;
import app.host.StartupProviders;
import app.host.TvProviderHost;
import app.launcher.integration.LauncherIntegration;

/** The launcher's INITIALIZE_PROGRAMS broadcast writes the preview channel and its programmes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherChannelsTest {

   private Application app;
   private TvProviderHost tv;

   @BeforeClass
   public static void server() throws Exception {
      StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app = RuntimeEnvironment.getApplication();
      StartupProviders.install();
      tv = TvProviderHost.install();
      BaseApplication.Companion.getAppComponentFrom(app).sessionManager()
            .login(new Credentials("anna@example.com", "tv-anna-1", null, null), true);
   }

   static void await(BooleanSupplier done) {
      long end = System.currentTimeMillis() + 20000;
      while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   /** Waits until the lane update that has begun to write is done: it runs on the integration's one thread, before what is queued after it. */
   static void awaitLanesWritten(Application app) {
      LauncherIntegration integration = (LauncherIntegration) ((DaggerAppComponent) BaseApplication.Companion.getAppComponentFrom(app))
            .serviceAccessor.resolve();
      Future<?> after = integration.executor.submit(() -> { });
      await(after::isDone);
   }

   private void initializePrograms() {
      Platform.broadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
   }

   @Test
   public void broadcastWritesPreviewChannelWithListingsAndPromos() {
      initializePrograms();
      await(() -> tv.rows("preview_program").size() >= 3);
      awaitLanesWritten(app);

      List<ContentValues> channels = tv.rows("channel");
      assertEquals(1, channels.size());
      assertEquals(app.getString(R.string.app_name), channels.get(0).getAsString("display_name"));
      assertEquals(TvContract.Channels.TYPE_PREVIEW, channels.get(0).getAsString("type"));
      long channelId = channels.get(0).getAsLong("_id");
      List<ContentValues> programs = tv.rows("preview_program");
      assertTrue(programs.stream().allMatch(p -> p.getAsLong("channel_id") == channelId));
      // The three trending listings, each a station programme (type 6) that opens its station.
      assertEquals(3, programs.stream().filter(p -> p.getAsInteger("type") == 6 && p.getAsString("intent_uri").contains("/station/")).count());
      // The promotion spot's entry that links to a title's group (type 3) is titled from that group.
      assertEquals("Echo Valley", programs.stream().filter(p -> p.getAsInteger("type") == 3 && p.getAsString("intent_uri").contains("/group/mv-echo"))
            .findFirst().get().getAsString("title"));
   }

   /** A second broadcast finds the channel by its name and replaces its programmes rather than adding to them. */
   @Test
   public void secondBroadcastReusesTheChannelAndReplacesItsProgrammes() {
      initializePrograms();
      await(() -> tv.rows("preview_program").size() > 1);
      awaitLanesWritten(app);
      int first = tv.rows("preview_program").size();
      long last = tv.rows("preview_program").stream().mapToLong(p -> p.getAsLong("_id")).max().getAsLong();
      initializePrograms();
      // The second update's programmes come under new ids.
      await(() -> tv.rows("preview_program").stream().anyMatch(p -> p.getAsLong("_id") > last));
      awaitLanesWritten(app);
      assertEquals(1, tv.rows("channel").size());
      assertEquals(first, tv.rows("preview_program").size());
   }
}
