package app.jobs.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.tv.TvContract;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.base2.BaseApplication;
import app.channels.list.ChannelStreamItem;
import app.di.AppComponent;
import app.host.Launcher;
import app.host.Platform;
import app.host.StandInServer;
import app.host.StartupProviders;
import app.host.TvProviderHost;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;

/**
 * A preview programme the user adds to Watch Next goes onto the watchlist on the server; when the
 * launcher hides the Watch Next entry, it comes off again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchNextWatchlistTest {

   private Application app;
   private AppComponent component;
   private TvProviderHost tv;

   @BeforeClass
   public static void server() throws Exception {
      StandInServer.ensureRunning();
   }

   @Before
   public void signInAndWriteLanes() {
      app = RuntimeEnvironment.getApplication();
      StartupProviders.install();
      tv = TvProviderHost.install();
      component = BaseApplication.Companion.getAppComponentFrom(app);
      // The login screen signs in through the SessionManager and keeps the session for the app's requests.
      Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(app, "anna@example.com", "tv-anna-1", null)).setup();
      LauncherChannelsTest.await(() -> component.sessionManager().getSession() != null);
      Platform.broadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
      // The programmes are written one by one; the tests use News 24's and a second one.
      LauncherChannelsTest.await(() -> tv.rows("preview_program").size() > 1 && tv.rows("preview_program").stream()
            .anyMatch(p -> p.getAsString("intent_uri").contains("/station/st-02")));
      LauncherChannelsTest.awaitLanesWritten(app);
   }

   private List<String> watchlist() {
      List<String> ids = new ArrayList<>();
      Object[] got = new Object[1];
      Thread reader = new Thread(() -> got[0] = component.getWatchlistApi().getWatchList(50, new LinkedHashMap<>(), true).get(20000));
      reader.start();
      LauncherChannelsTest.await(() -> !reader.isAlive());
      for (Object item : (List<?>) got[0]) {
         ids.add(((ChannelStreamItem) item).getChannelId());
         ids.add(((ChannelStreamItem) item).getKey());
      }
      return ids;
   }

   private static String groupId(ContentValues program) throws Exception {
      return new JSONObject(new String(program.getAsByteArray("internal_provider_data"))).getString("mediaGroupId");
   }

   @Test
   public void addedToWatchNextGoesOnTheWatchlistAndComesOffWhenHidden() throws Exception {
      // News 24's programme, whose group the account does not keep on its watchlist.
      ContentValues preview = tv.rows("preview_program").stream()
            .filter(p -> p.getAsString("intent_uri").contains("/station/st-02")).findFirst().get();
      String title = groupId(preview);

      long watchNextId = Launcher.addToWatchNext(preview.getAsLong("_id"));
      LauncherChannelsTest.await(() -> watchlist().contains(title));
      assertTrue(watchlist().contains(title));

      Launcher.removeFromWatchNext(watchNextId);
      LauncherChannelsTest.await(() -> !watchlist().contains(title));
      assertFalse(watchlist().contains(title));
   }

   /** Without the Watch Next id the event is dropped, and nothing reaches the watchlist. */
   @Test
   public void addedWithoutWatchNextIdIsDropped() throws Exception {
      ContentValues preview = tv.rows("preview_program").get(1);
      int before = watchlist().size();
      Platform.broadcast(new Intent(TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT)
            .putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, preview.getAsLong("_id")));
      // What is dropped leaves no trace to wait for.
      LauncherChannelsTest.await(() -> false);
      assertEquals(before, watchlist().size());
   }
}
