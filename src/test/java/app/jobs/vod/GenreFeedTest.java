package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.feed.screens.FeedFragment;
import app.model.genre.GenreViewModel;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Issue 13 job 6: the genre feed tab of the on-demand page. */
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
      // The feed's lane (a focused poster adds its subtitle, the day and time of its last broadcast), the genre picker,
      // then a lane per genre.
      String expected = "All on demand|The Long Road|City Stories|Frostbite|Starlight|Echo Valley|Harbour Lights|"
            + "All genres|Action|Animation|Comedy|Drama|Science fiction|Action|Frostbite|";
      settle(() -> texts(root).replaceAll("(Today|Yesterday), \\d\\d:\\d\\d\\|", "").equals(expected));
      String shown = texts(root).replaceAll("(Today|Yesterday), \\d\\d:\\d\\d\\|", "");
      assertEquals(expected, shown);
      // Choosing a genre opens the feed's grid on that genre, with the genres to switch between.
      ((View) Session.withText(root, "Drama").getParent()).performClick();
      Intent grid = shadowOf(home).getNextStartedActivity();
      assertEquals("FeedGridActivity feed-all Drama 6", grid.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
            + grid.getStringExtra("feedId") + " " + ((GenreViewModel) grid.getParcelableExtra("genre")).getTitle() + " "
            + ((List<?>) grid.getParcelableExtra("genres")).size());
      // A series poster opens its detail page.
      ((View) Session.withText(root, "City Stories").getParent()).performClick();
      Intent detail = shadowOf(home).getNextStartedActivity();
      assertTrue(detail.getComponent().getClassName().endsWith("DetailActivity"));
   }
}
