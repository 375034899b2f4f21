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
      settle(() -> lanes.getAdapter().getItemCount() == 4);
      // Four feeds, four lanes in the layout's order.
      assertEquals(4, lanes.getAdapter().getItemCount());
      assertTrue(texts(root), texts(root).contains("Movies|Echo Valley|Frostbite|"));
      ((View) Session.withText(root, "Frostbite").getParent()).performClick();
      assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("DetailActivity"));
   }
}
