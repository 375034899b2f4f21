package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.feed.screens.FeedFragment;
import app.host.Remote;
import app.model.genre.GenreViewModel;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The genre feed tab of the on-demand page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GenreFeedTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   @Test
   public void genresTabShowsTheFeedItsGenresAndEachGenresItems() {
      MainActivity home = Session.openTab("ondemand", "od-genres", 1);
      View root = Session.find(home, FeedFragment.class).requireView();
      // The feed's lane (a focused poster adds its subtitle, the day and time of its last broadcast; the posters that fit
      // beside it: a sixth only while that subtitle is short), the genre picker, then a lane per genre.
      String lane = "All on demand|The Long Road|City Stories|Frostbite|Starlight|Echo Valley|";
      String genres = "All genres|Action|Animation|Comedy|Drama|Science fiction|Action|Frostbite|";
      settle(() -> texts(root).replaceAll("(Today|Yesterday), \\d\\d:\\d\\d\\|", "").startsWith(lane)
            && texts(root).endsWith(genres));
      String shown = texts(root).replaceAll("(Today|Yesterday), \\d\\d:\\d\\d\\|", "");
      assertTrue(shown, shown.startsWith(lane) && shown.endsWith(genres));
      // Down from the tabs into the feed's lane, down to the genres, right to Drama, select: the feed's grid on that
      // genre, with the genres to switch between.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      for (int i = 0; i < 4; i++) {
         Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> shadowOf(home).peekNextStartedActivity() != null);
      Intent grid = shadowOf(home).getNextStartedActivity();
      assertEquals("FeedGridActivity feed-all Drama 6", grid.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
            + grid.getStringExtra("feedId") + " " + ((GenreViewModel) grid.getParcelableExtra("genre")).getTitle() + " "
            + ((List<?>) grid.getParcelableExtra("genres")).size());
      // Up to the feed's lane, right to the series City Stories, select: its detail page.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> shadowOf(home).peekNextStartedActivity() != null);
      Intent detail = shadowOf(home).getNextStartedActivity();
      assertTrue(detail.getComponent().getClassName().endsWith("DetailActivity"));
   }
}
