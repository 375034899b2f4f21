package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.screens.FeedLayoutFragment;
import app.host.Remote;
import app.lanes.adapter.LaneListAdapter;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The feeds tab of the on-demand page shows a lane per feed of its layout. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedLanesTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   @Test
   public void feedsTabShowsTheLayoutsLanesAndOpensAPoster() {
      MainActivity home = Session.openTab("ondemand", "od-feeds", 0);
      View root = Session.find(home, FeedLayoutFragment.class).requireView();
      RecyclerView lanes = (RecyclerView) ((ViewGroup) root).getChildAt(1);
      LaneListAdapter adapter = (LaneListAdapter) lanes.getAdapter();
      settle(() -> adapter.getItemCount() == 4 && adapter.getFocusedKey() != null);
      // Four feeds, four lanes in the layout's order; the first takes the focus. Down from the tabs into the lanes,
      // down again to the next lane, which comes to the top, where the list keeps it while lanes load.
      assertEquals(4, adapter.getItemCount());
      assertEquals("feed-new", adapter.getFocusedKey());
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      assertEquals("feed-movies", adapter.getFocusedKey());
      settle(() -> texts(lanes).startsWith("Movies|Echo Valley|Frostbite|"));
      assertTrue(texts(lanes), texts(lanes).startsWith("Movies|Echo Valley|Frostbite|"));
      // Right to Frostbite, select: its page.
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> shadowOf(home).peekNextStartedActivity() != null);
      android.content.Intent detail = shadowOf(home).getNextStartedActivity();
      assertTrue(detail.getComponent().getClassName().endsWith("DetailActivity"));
      app.media.detail.DetailMedia media = detail.getParcelableExtra("media");
      assertEquals("mv-frost", media != null ? media.getId() : detail.getStringExtra("mediaGroupId"));
      // The feed has more than the lane's four: right past them to "View all", select: the feed's grid.
      settle(() -> texts(lanes).contains("View all|"));
      for (int i = 0; i < 3; i++) {
         Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> shadowOf(home).peekNextStartedActivity() != null);
      android.content.Intent grid = shadowOf(home).getNextStartedActivity();
      assertEquals("FeedGridActivity feed-movies Movies", grid.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
            + grid.getStringExtra("feedId") + " " + grid.getStringExtra("feedTitle"));
   }
}
