package app.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base2.ResourceIds;
import app.feed.screens.TabsFragment;
import app.home.live.PageFragment;
import app.lanes.adapter.LaneListAdapter;
import app.player.channel.LinearPlayerOverlay;
import app.host.Remote;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/**
 * The home screen after login, its menu from the stand-in server's layouts file, the home page's
 * live-and-popular row, the D-pad and BACK, a station to watch and a search result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeShellTest {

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

   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   /** A key as the remote sends it (app.host.Remote), then a second for the answers it asks for (and half a second of the app's clock). */
   static void key(Activity activity, int code) {
      Remote.press(code);
      long end = System.currentTimeMillis() + 1000;
      long clock = SystemClock.uptimeMillis() + 500;
      settle(() -> System.currentTimeMillis() > end && SystemClock.uptimeMillis() > clock);
   }

   static Fragment page(MainActivity activity) {
      return activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main);
   }

   static ActivityController<MainActivity> home(String stationId) {
      ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
            MainActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), stationId)).setup();
      View root = home.get().getWindow().getDecorView();
      settle(() -> texts(root).contains("Live and popular|"));
      return home;
   }

   @Test
   public void menuOfTheLayoutsOpensPagesAndBackAsksToLeave() {
      MainActivity activity = home(null).get();
      settle(() -> texts(activity.getWindow().getDecorView()).contains("|Shared|Home|TV|On demand|Saved|Web videos|Settings|")
            && texts(activity.getWindow().getDecorView()).contains("|NOW|"));
      String shown = texts(activity.getWindow().getDecorView());
      // The profile's name, the pages of the layouts file, then settings; below them the home page's first row.
      assertTrue(shown, shown.contains("|Shared|Home|TV|On demand|Saved|Web videos|Settings|"));
      assertTrue(shown, shown.contains("Live and popular|") && shown.contains("|NOW|"));
      assertTrue(page(activity) instanceof PageFragment);

      // CENTER on the live row: its player goes full screen. Once no panel of the player is open (its hard-zap
      // coachmark shows for five seconds as it starts, and would close on a BACK of its own), BACK brings the home page
      // back over the inline player, with the keys on the page (LEFT below opens the menu, not the player's channel list).
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> activity.presenter.getHomeHidden() && page(activity) == null);
      assertNull(page(activity));
      LinearPlayerOverlay overlay = ((LinearPlayerFragment) activity.presenter.getStateHolder().currentFragment).playerView2;
      settle(() -> overlay.state == -1);
      key(activity, KeyEvent.KEYCODE_BACK);
      settle(() -> page(activity) instanceof PageFragment && texts(activity.getWindow().getDecorView()).contains("Live and popular|"));
      assertTrue(page(activity) instanceof PageFragment);
      assertFalse(activity.presenter.getHomeHidden());
      assertTrue(activity.presenter.getStateHolder().currentFragment != null);

      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      assertTrue(activity.menuFragment.isExpanded());
      key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      assertFalse(activity.menuFragment.isExpanded());

      // Menu, one down to "TV", select: the tabs page of the TV entry with its channels tab.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertFalse(activity.menuFragment.isExpanded());
      assertTrue(page(activity) instanceof TabsFragment);
      assertEquals("tv", ((TabsFragment) page(activity)).getTitle());

      // Once its channels are in, the menu opens again from that page (DOWN into the grid, LEFT to its edge and on); RIGHT closes it before
      // the grid under it takes the key, and the page has the focus again. Then the menu takes the keys: up to "Home", select.
      settle(() -> texts(activity.getWindow().getDecorView()).contains("|All channels|"));
      key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      for (int i = 0; i < 5 && !activity.menuFragment.isExpanded(); i++) {
         key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      }
      assertTrue(activity.menuFragment.isExpanded());
      key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      assertFalse(activity.menuFragment.isExpanded());
      assertEquals(1, activity.navigationState);
      assertTrue(page(activity).getView().hasFocus());
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      assertTrue(activity.menuFragment.isExpanded());
      key(activity, KeyEvent.KEYCODE_DPAD_UP);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertFalse(activity.menuFragment.isExpanded());
      assertTrue(page(activity) instanceof PageFragment);

      // Settings, then Home again from the menu: the home page with its rows.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      for (int i = 0; i < 5; i++) {
         key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      }
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> page(activity) instanceof app.ui.settings2.SettingsFragment);
      assertTrue(page(activity) instanceof app.ui.settings2.SettingsFragment);
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      for (int i = 0; i < 5; i++) {
         key(activity, KeyEvent.KEYCODE_DPAD_UP);
      }
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> page(activity) instanceof PageFragment && texts(page(activity).getView()).contains("Live and popular|"));
      assertTrue(texts(page(activity).getView()), texts(page(activity).getView()).contains("Live and popular|"));
      assertTrue(page(activity).getView().hasFocus());

      // BACK at home asks whether to leave ("Stay" chosen); UP to "Leave", select: the app closes.
      assertNull(activity.getSupportFragmentManager().findFragmentByTag("confirm leave"));
      key(activity, KeyEvent.KEYCODE_BACK);
      settle(() -> activity.getSupportFragmentManager().findFragmentByTag("confirm leave") != null);
      assertFalse(activity.isFinishing());
      key(activity, KeyEvent.KEYCODE_DPAD_UP);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(activity.isFinishing());
   }

   /** The home page's rows, as its layout names them; DOWN to the continue-watching row, select: the entry plays. */
   @Test
   public void homeRowsOfTheLayoutAndAChosenEntry() {
      MainActivity activity = home(null).get();
      LaneListAdapter rows = ((PageFragment) page(activity)).presenter.getDataCache();
      settle(() -> rows.getItemCount() == 5);
      StringBuilder titles = new StringBuilder();
      for (int i = 0; i < rows.getItemCount(); i++) {
         titles.append(rows.getLaneEntry(i).getSecond().getClass().getSimpleName()).append('|');
      }
      assertEquals("LiveAndPopularAdapter|ContinueWatchingAdapter|WatchlistAdapter|JalretoAdapter|PosterLaneAdapter|", titles.toString());
      assertTrue(texts(activity.getWindow().getDecorView()).contains("|Continue watching|Frostbite|"));

      key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      Intent played = shadowOf(activity).getNextStartedActivity();
      assertEquals(VodActivity.class.getName(), played.getComponent().getClassName());
      // A film plays its item from the film's group, at the shared profile's resume point (30 and 40 minutes).
      assertResumes(played, "mv-frost", "mv-frost-m", 30 * 60_000L);
      MainActivity again = home(null).get();
      key(again, KeyEvent.KEYCODE_DPAD_DOWN);
      key(again, KeyEvent.KEYCODE_DPAD_RIGHT);
      key(again, KeyEvent.KEYCODE_DPAD_CENTER);
      assertResumes(shadowOf(again).getNextStartedActivity(), "pr-f4", "pr-f4-m", 40 * 60_000L);
   }

   private static void assertResumes(Intent played, String group, String item, long offset) {
      assertEquals(group, played.getStringExtra("mediaGroupId"));
      assertEquals(item, played.getStringExtra("mediaItemId"));
      assertEquals(offset, played.getLongExtra("offset", -1L));
      VodActivity player = Robolectric.buildActivity(VodActivity.class, played).setup().get();
      java.util.function.Supplier<com.google.android.exoplayer2.Player> exo = () -> {
         app.drm.PlayerSurfaceView view = ((com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment)
               player.getSupportFragmentManager().findFragmentById(app.R.id.fragment_player)).getVideoPlayer();
         return view == null ? null : view.player;
      };
      settle(() -> exo.get() != null && exo.get().getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY);
      assertEquals("/streams/vod/" + item + "/manifest.mpd", exo.get().getCurrentMediaItem().localConfiguration.uri.getPath());
      assertTrue(String.valueOf(exo.get().getCurrentPosition()), exo.get().getCurrentPosition() >= offset);
      player.finish();
   }

   @Test
   public void stationGoesFullScreenAndOnlyAnAcceptedSearchResultOpensTheGuide() {
      MainActivity watching = home("st-03").get();
      assertTrue(watching.presenter.getHomeHidden());
      assertNull(watching.getIntent().getStringExtra("stationId"));

      ActivityController<MainActivity> controller = home(null);
      MainActivity activity = controller.get();
      assertFalse(activity.presenter.getHomeHidden());
      Intent result = new Intent().putExtra("search_channelId", "ch-03");
      activity.onActivityResult(22, Activity.RESULT_CANCELED, result);
      controller.pause().resume();
      settle(() -> false);
      assertTrue(page(activity) instanceof PageFragment);
      activity.onActivityResult(22, Activity.RESULT_OK, result);
      controller.pause().resume();
      settle(() -> page(activity) instanceof TabsFragment);
      assertEquals("tv-guide", page(activity).getArguments().getString("initialLayout"));
   }
}
