package app.jobs.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.detail.options.LinearOptionsFragment;
import app.drm.PlayerSurfaceView;
import app.host.Remote;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The full-screen live player: stream, licence, zapping by channel key and by number; the options of the programme on now; a station it does not know; a station whose programme the age lock bars asks for the PIN (a wrong one is refused; right: it plays; BACK: the player closes). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinearPlayerTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   static String playing(LinearPlayerActivity activity) {
      PlayerSurfaceView view = activity.fragment.getVideoPlayer();
      return view == null || view.player == null || view.player.getCurrentMediaItem() == null ? null
            : String.valueOf(view.player.getCurrentMediaItem().localConfiguration.uri);
   }

   @Test
   public void playsTheStationWithItsLicenceAndZapsByKeyAndNumber() throws Exception {
      LinearPlayerActivity activity = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-01")).setup().get();
      settle(() -> playing(activity) != null && activity.fragment.getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      assertEquals("http://127.0.0.1:8089/streams/st-01/manifest.mpd", playing(activity));
      assertEquals(Player.STATE_READY, activity.fragment.getVideoPlayer().player.getPlaybackState());
      assertEquals(32, ((byte[]) app.host.Jobs.keyRequest(activity.fragment, "locator:st-01")).length);

      Remote.press(KeyEvent.KEYCODE_5);
      assertTrue(texts(activity.getWindow().getDecorView()).contains("|5|"));
      Remote.press(KeyEvent.KEYCODE_ENTER);
      settle(() -> String.valueOf(playing(activity)).contains("st-05"));
      assertEquals("http://127.0.0.1:8089/streams/st-05/manifest.mpd", playing(activity));
      // Channel keys zap once the number panel has hidden itself (5 s after the last key).
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      settle(() -> activity.fragment.playerView2.getState() == -1);
      Remote.press(KeyEvent.KEYCODE_CHANNEL_DOWN);
      settle(() -> String.valueOf(playing(activity)).contains("st-06"));
      assertEquals("http://127.0.0.1:8089/streams/st-06/manifest.mpd", playing(activity));
   }

   @Test
   public void unknownStationOpensTheErrorScreen() {
      LinearPlayerActivity activity = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-99")).setup().get();
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
            && next[0].getComponent().getClassName().equals(GenericErrorActivity.class.getName()));
      assertEquals(GenericErrorActivity.class.getName(), next[0].getComponent().getClassName());
      assertTrue(String.valueOf(GenericErrorActivity.pendingError), String.valueOf(GenericErrorActivity.pendingError).contains("st-99"));
      assertEquals(null, playing(activity));
   }

   @Test
   public void optionsOfTheProgrammeOnNowAreTheLiveOnes() throws Exception {
      // The strip's programme must still be on when OK opens its options, or they are another time's.
      app.host.Jobs.clearOfProgrammeChange("st-01", 60000);
      LinearPlayerActivity activity = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-01")).setup().get();
      settle(() -> playing(activity) != null && activity.fragment.presenter.getCurrentEvent() != null);
      // Up opens the channel strip on the channel playing; OK there opens the options of what is on now.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> activity.fragment.getChildFragmentManager().findFragmentByTag("more options") != null);
      Object options = activity.fragment.getChildFragmentManager().findFragmentByTag("more options");
      assertTrue(String.valueOf(options), options instanceof LinearOptionsFragment);
   }

   /** Plays st-08, whose programme the age lock bars, up to the device's key request; the screen then asks for the PIN. */
   static ActivityController<LinearPlayerActivity> askedForThePin(Intent[] pinScreen) {
      ActivityController<LinearPlayerActivity> controller = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-08")).setup();
      LinearPlayerActivity activity = controller.get();
      settle(() -> playing(activity) != null);
      // The licence service asks for the parental PIN: the player pauses, shows the lock and the screen asks for the PIN.
      assertTrue(app.host.Jobs.keyRequest(activity.fragment, "locator:st-08") instanceof MediaDrmCallbackException);
      ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
      // Screens that signing in started come first.
      settle(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
            && asked[0].intent.getComponent().getClassName().equals(UnlockContentActivity.class.getName()));
      assertEquals(UnlockContentActivity.class.getName(), asked[0].intent.getComponent().getClassName());
      assertEquals(26, asked[0].requestCode);
      assertTrue(texts(activity.getWindow().getDecorView()).contains("|" + activity.getString(app.R.string.player_error_linear_pin_required_title) + "|"));
      assertFalse(activity.fragment.getVideoPlayer().player.getPlayWhenReady());
      pinScreen[0] = asked[0].intent;
      // The unlock screen covers the player's whole screen.
      return controller.pause().stop();
   }

   /**
    * The unlock screen as started, its keys pressed; a PIN entered before the last is a wrong one, which the screen
    * refuses and stays. The player's screen comes back with its answer.
    */
   static void answer(ActivityController<LinearPlayerActivity> player, Intent pinScreen, String... keys) {
      UnlockContentActivity unlock = Robolectric.buildActivity(UnlockContentActivity.class, pinScreen).setup().get();
      String wrongPin = unlock.getString(app.R.string.settings_label_wrong_pin);
      for (int i = 0; i < keys.length; i++) {
         Remote.press(keys[i]);
         if (keys[i].equals("DPAD_CENTER") && i < keys.length - 1) {
            settle(() -> texts(unlock.getWindow().getDecorView()).contains(wrongPin));
            assertTrue(texts(unlock.getWindow().getDecorView()).contains(wrongPin));
            assertFalse(unlock.isFinishing());
         }
      }
      settle(unlock::isFinishing);
      player.restart();
      shadowOf(player.get()).callOnActivityResult(26, shadowOf(unlock).getResultCode(), null);
      player.resume();
   }

   @Test
   public void aStationTheAgeLockBarsAsksForThePinAndPlaysWithTheRightOne() {
      Intent[] pinScreen = new Intent[1];
      ActivityController<LinearPlayerActivity> player = askedForThePin(pinScreen);
      answer(player, pinScreen[0], "9", "9", "9", "9", "DPAD_CENTER", "1", "2", "3", "4", "DPAD_CENTER");
      LinearPlayerActivity activity = player.get();
      assertFalse(activity.isFinishing());
      // The session's PIN is verified now: the device gets the licence and the channel plays.
      assertEquals(32, ((byte[]) app.host.Jobs.keyRequest(activity.fragment, "locator:st-08")).length);
      settle(() -> playing(activity) != null && activity.fragment.getVideoPlayer().player.getPlayWhenReady());
      assertTrue(activity.fragment.getVideoPlayer().player.getPlayWhenReady());
      assertEquals("http://127.0.0.1:8089/streams/st-08/manifest.mpd", playing(activity));
      assertFalse(texts(activity.getWindow().getDecorView()).contains("|" + activity.getString(app.R.string.player_error_linear_pin_required_title) + "|"));
      // No second PIN screen.
      for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
            next = shadowOf(activity).getNextStartedActivityForResult()) {
         assertFalse(next.intent.getComponent().getClassName().equals(UnlockContentActivity.class.getName()));
      }
   }

   @Test
   public void backOnThePinScreenClosesThePlayer() {
      Intent[] pinScreen = new Intent[1];
      ActivityController<LinearPlayerActivity> player = askedForThePin(pinScreen);
      answer(player, pinScreen[0], "BACK");
      assertTrue(player.get().isFinishing());
   }

   @Test
   public void aProgrammeRunningOnFromTheWindowBeforeStartsWhereItBeganAndKeepsItsEnd() {
      long h = 3600000L;
      // The station's six-hour windows each hold their share of the night programme, 06:00-13:00: 06-12 opens with it,
      // 12-18 opens with the rest and the news follows. At 12:30 the strip's programme is the whole of it.
      app.epg.cache.EntryIndex before = new app.epg.cache.EntryIndex(null, java.util.Map.of("st-01", java.util.List.of(
            new com.media.tv.app.data.schedule.ProgramStationScheduleItem(false, "Night", 12 * h, 6 * h, "lst-night"))), null);
      app.epg.cache.EpgChannel now = new app.epg.cache.EpgChannel("st-01", java.util.List.of(
            new com.media.tv.app.data.schedule.ProgramStationScheduleItem(false, "Night", 13 * h, 12 * h, "lst-night"),
            new com.media.tv.app.data.schedule.ProgramStationScheduleItem(false, "News", 14 * h, 13 * h, "lst-news")));
      app.schedule2.ScheduleShifter shifter = new app.schedule2.ScheduleShifter(java.util.Calendar.getInstance(),
            java.util.Calendar.getInstance(), at -> at.getTimeInMillis() == 6 * h + h / 2 ? before : null);
      app.drm.status.Listing night = shifter.adjustForBoundaries(now.findProgramAt(12 * h + h / 2), "st-01", 12 * h + h / 2, now);
      assertEquals(6 * h, (long) night.getStartTime());
      assertEquals(13 * h, (long) night.getEndTime());
   }

   /** As the home's inline player: deferred before it plays, then taken full screen, it shows the lock itself. */
   @Test
   public void aPlayerNoLongerDeferredShowsThePinLockItself() {
      ActivityController<LinearPlayerActivity> controller = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "st-08")).create();
      LinearPlayerActivity activity = controller.get();
      activity.fragment.deferPlayback(true);
      controller.start().postCreate(null).resume().visible();
      settle(() -> playing(activity) != null);
      activity.fragment.deferPlayback(false);
      assertTrue(app.host.Jobs.keyRequest(activity.fragment, "locator:st-08") instanceof MediaDrmCallbackException);
      String lock = "|" + activity.getString(app.R.string.player_error_linear_pin_required_title) + "|";
      settle(() -> texts(activity.getWindow().getDecorView()).contains(lock));
      assertTrue(texts(activity.getWindow().getDecorView()).contains(lock));
   }
}
