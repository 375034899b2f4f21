package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.screens.FeedLayoutFragment;
import app.lanes.adapter.LaneAdapter2;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Issue 13 job 5: the feeds tab of the on-demand page shows a lane per feed of its layout. */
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
      LaneAdapter2 adapter = (LaneAdapter2) lanes.getAdapter();
      settle(() -> adapter.getItemCount() == 4 && adapter.getFocusedKey() != null);
      // Four feeds, four lanes in the layout's order; the first takes the focus, and the move to the next lane
      // (the lane list's down) brings that one to the top, where the list keeps it while lanes load.
      assertEquals(4, adapter.getItemCount());
      assertEquals("feed-new", adapter.getFocusedKey());
      assertTrue(adapter.isExpandable());
      assertEquals("feed-movies", adapter.getFocusedKey());
      settle(() -> texts(lanes).startsWith("Movies|Echo Valley|Frostbite|"));
      assertTrue(texts(lanes), texts(lanes).startsWith("Movies|Echo Valley|Frostbite|"));
      ((View) Session.withText(root, "Frostbite").getParent()).performClick();
      assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("DetailActivity"));
   }
}
