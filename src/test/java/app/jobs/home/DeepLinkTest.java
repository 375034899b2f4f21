package app.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import app.base2.ResourceIds;
import app.deeplink.DeeplinkItem;
import app.drm.PlayerSurfaceView;
import app.recordings.ui.RecordingsFragment;
import app.feed.screens.TabsFragment;
import app.host.Remote;
import app.ui.settings2.SettingsFragment;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;
import com.ralrevex.horizongo.core.activity.splash.DeepLinkActivity;
import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashActivity;
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Links into the app, with a session and without one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkTest {

   /**
    * Every link below appends its path to this prefix; only the station-page link near the end
    * spells out the same path with https instead.
    */
   private static final String LINK = "horizontv://tv.example/dl/nl_nl/";
   /**
    * In the short form getShortClassName gives for classes inside the app's package, so it
    * compares directly with what screens() builds.
    */
   private static final String MAIN = ".core.activity.home.MainActivity";

   /**
    * Set before each test; its shadow holds the queue of activities started by any screen, which
    * open() and the tests read and clear.
    */
   private Application application;

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void providers() {
      app.host.StartupProviders.install();
      // Taken after the providers are installed, so every test reads the same application object.
      application = RuntimeEnvironment.getApplication();
   }

   /** Opens the link as the system does and returns the screens it starts, in the order they were started. */
   private List<Intent> open(String link) {
      DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
      // DeepLinkActivity must finish itself during setup, whatever the link; the screens it routes
      // to are only queued.
      assertTrue(activity.isFinishing());
      List<Intent> started = new ArrayList<>();
      // Each intent taken from the queue goes to the front of the list, so the list ends up in the
      // reverse of the order the queue hands them out. Draining also leaves the queue empty for
      // the next link.
      for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
         started.add(0, next);
      }
      return started;
   }

   private static String screens(List<Intent> started) {
      StringBuilder out = new StringBuilder();
      for (Intent intent : started) {
         out.append(intent.getComponent().getShortClassName()).append(' ');
      }
      // trim drops the trailing space, so a single screen reads exactly as its name, e.g.
      // ".core.activity.splash.SplashActivity".
      return out.toString().trim();
   }

   private static String playing(VodActivity activity) {
      PlayerSurfaceView view = ((VodPlayerFragment) activity.getSupportFragmentManager().findFragmentById(app.R.id.fragment_player)).getVideoPlayer();
      // Null until the player fragment has a view, a player and a current item; callers settle
      // until the stream matches, so null just means not yet.
      return view == null || view.player == null || view.player.getCurrentMediaItem() == null ? null
            : String.valueOf(view.player.getCurrentMediaItem().localConfiguration.uri);
   }

   /** Home from the link's intent: the saved page showing that tab's content with those titles. */
   private static void assertSavedTab(Intent link, String tab, String... titles) {
      MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
      View root = home.getWindow().getDecorView();
      // Waits for the saved page and for the last title given; the loop below then checks every
      // title.
      HomeShellTest.settle(() -> HomeShellTest.page(home) instanceof TabsFragment
            && HomeShellTest.texts(root).contains(titles[titles.length - 1]));
      TabsFragment saved = (TabsFragment) HomeShellTest.page(home);
      assertEquals("saved", saved.getTitle());
      // The open tab is identified by the simple class name of the fragment inside the page's
      // container.
      assertEquals(tab, saved.getChildFragmentManager().findFragmentById(ResourceIds.fragment_container).getClass().getSimpleName());
      for (String title : titles) {
         assertTrue(HomeShellTest.texts(root), HomeShellTest.texts(root).contains(title));
      }
   }

   @Test
   public void withoutASessionTheLinkGoesThroughTheSplash() {
      List<Intent> started = open("horizontv://tv.example/dl/nl_nl/watchtv/station/st-03#action=watch");
      // Without a session only the splash starts, and it carries the link unchanged as its data.
      assertEquals(".core.activity.splash.SplashActivity", screens(started));
      assertEquals("horizontv://tv.example/dl/nl_nl/watchtv/station/st-03#action=watch", started.get(0).getDataString());
   }

   @Test
   public void withoutACountryTheLinkGoesThroughThePickerToTheLogin() {
      Remote.television();
      Intent splash = open(LINK + "watchtv/station/st-03").get(0);
      // This extra must pass untouched through the country picker and both splash runs; each hop
      // compares it by string equality.
      String resume = splash.getStringExtra("extra_resume_intent");
      SplashActivity first = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
      Intent[] next = new Intent[1];
      // The splash starts its next screen only after its own work, so the queue is polled until
      // something appears.
      HomeShellTest.settle(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
      assertEquals(SelectCountryActivity.class.getName(), next[0].getComponent().getClassName());
      Robolectric.buildActivity(SelectCountryActivity.class, next[0]).setup();
      // OK on the picker's focused entry picks a country; the resulting splash intent is read from
      // the application's queue.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent again = shadowOf(application).getNextStartedActivity();
      assertEquals(resume, again.getStringExtra("extra_resume_intent"));
      SplashActivity second = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
      HomeShellTest.settle(() -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
      assertEquals(LoginManualActivity.class.getName(), next[0].getComponent().getClassName());
      assertEquals(resume, next[0].getStringExtra("extra_resume_intent"));
   }

   @Test
   public void withASessionLinksOpenHomeWithTheirScreen() {
      // The sign-in queues its own screens, so the queue is cleared before the first link.
      new HomeShellTest().signIn();
      shadowOf(application).clearNextStartedActivities();

      List<Intent> started = open(LINK + "watchtv/station/st-03#action=watch");
      assertEquals(MAIN, screens(started));
      // A watch link to a station starts home alone, with the station id as an extra.
      assertEquals("st-03", started.get(0).getStringExtra("stationId"));


      // Two screens: home first, then the detail page on top; hence started.get(1) below.
      assertEquals(MAIN + " .core.activity.detail.DetailActivity", screens(open(LINK + "watchtv/listing/ls-1")));
      assertEquals(MAIN + " .core.activity.player.VodActivity", screens(open(LINK + "watchtv/recording/rec-1#action=watch")));
      // A recording only plays; without the watch action the link leads nowhere, so the splash opens.
      assertEquals(".core.activity.splash.SplashActivity", screens(open(LINK + "watchtv/recording/rec-1")));
      started = open(LINK + "ondemand/show/pr-g2/season/1/episode/e2");
      assertEquals(MAIN + " .core.activity.detail.DetailActivity", screens(started));
      assertEquals("pr-g2", started.get(1).getStringExtra("mediaGroupId"));
      assertEquals(MAIN + " .core.activity.player.VodActivity", screens(open(LINK + "ondemand/group/mv-harbour#action=watch")));
      // The my-videos links open home on the saved page, on the tab the link names: 0 continue watching, 1 the watchlist.
      started = open(LINK + "myvideos/continue_watching");
      assertEquals(MAIN, screens(started));
      assertSavedTab(started.get(0), "ContinueWatchingFragment", "|Frostbite|", "|Starlight|");
      started = open(LINK + "myvideos/watchlist");
      assertEquals(MAIN, screens(started));
      // Position 1 selects the watchlist tab, as 0 selects continue watching.
      assertEquals(Integer.valueOf(1), ((DeeplinkItem) started.get(0).getParcelableExtra("deeplink_item")).position);
      assertSavedTab(started.get(0), "WatchlistFragment", "|Talk Late|", "|Paper Moon Street|", "|Echo Valley|");
      assertEquals(".core.activity.splash.SplashActivity", screens(open(LINK + "somewhere/else")));
      // The unknown link left nothing queued besides the splash.
      assertNull(shadowOf(application).getNextStartedActivity());

      // A recording link names the recording by its own id, as the launcher's Watch Next rows write it: it plays that
      // recording's stream.
      RecordingsActivity recordings = Robolectric.buildActivity(RecordingsActivity.class,
            RecordingsActivity.Companion.newIntent(application, 0, false)).setup().get();
      RecordingsFragment list = (RecordingsFragment) recordings.getSupportFragmentManager().findFragmentByTag("recordingsFragment");
      HomeShellTest.settle(() -> list.viewModel.getRecordingsLiveData().get() != null && !list.viewModel.getRecordingsLiveData().get().isEmpty());
      String recording = list.viewModel.getRecordingsLiveData().get().get(0).getRecording().getRecordingId();
      // Cleared so that open() reports only what the recording link starts.
      shadowOf(application).clearNextStartedActivities();
      started = open(LINK + "watchtv/recording/" + recording + "#action=watch");
      assertEquals(MAIN + " .core.activity.player.VodActivity", screens(started));
      VodActivity player = Robolectric.buildActivity(VodActivity.class, started.get(1)).setup().get();
      String stream = "http://127.0.0.1:8089/streams/rec/" + recording + "/manifest.mpd";
      HomeShellTest.settle(() -> stream.equals(playing(player)));
      assertEquals(stream, playing(player));
      // Finished so the player does not stay open during the remaining links.
      player.finish();

      // The settings link opens home on its settings page.
      started = open(LINK + "settings");
      // Home is built from the settings link's intent; settle until its main container holds the
      // settings page.
      MainActivity home = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
      HomeShellTest.settle(() -> home.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main) instanceof SettingsFragment);
      assertTrue(home.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_main) instanceof SettingsFragment);

      // Last, as the page keeps loading: without the watch action, the station's page: its channel found by the station the link names.
      started = open("https://tv.example/dl/nl_nl/watchtv/station/st-03");
      // Without the watch action the station link opens its provider page above home.
      assertEquals(MAIN + " .core.activity.detail.ProviderDetailActivity", screens(started));
      View station = Robolectric.buildActivity(ProviderDetailActivity.class, started.get(1)).setup().get().getWindow().getDecorView();
      HomeShellTest.settle(() -> HomeShellTest.texts(station).contains("Sport Arena|"));
      assertTrue(HomeShellTest.texts(station), HomeShellTest.texts(station).contains("Sport Arena|"));
      // The grid asks for the groups of the channel's station (by its id): the station's posters.
      HomeShellTest.settle(() -> HomeShellTest.texts(station).contains("Echo Valley|"));
      assertTrue(HomeShellTest.texts(station), HomeShellTest.texts(station).contains("Echo Valley|"));
      // The station's page asks for its groups without a feed id; it stays open, no error screen.
      assertNull(shadowOf(application).getNextStartedActivity());
   }
}
