package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.genre.GenreViewModel;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The feed's category grid, opened on a genre with the feed's categories loaded by the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedGridTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   @Test
   public void gridShowsTheGenresPostersSortedByPopularity() {
      Intent intent = FeedGridActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "feed-all", "All on demand", null,
            new GenreViewModel("cat-drama", "Drama"));
      FeedGridActivity grid = Robolectric.buildActivity(FeedGridActivity.class, intent).setup().get();
      View root = grid.getWindow().getDecorView();
      RecyclerView posters = FeedGridActivity.getBinding(grid).actions.recyclerView;
      settle(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 4 && posters.getChildCount() > 1
            && texts(root).startsWith("All on demand|") && texts(root).contains("|Drama|Popular|"));
      // The feed's title, the genre and the sort order it opened on, and a poster for each of the genre's four titles.
      assertTrue(texts(root), texts(root).startsWith("All on demand|") && texts(root).contains("|Drama|Popular|"));
      assertEquals(4, posters.getAdapter().getItemCount());
      // Each poster shows its title (the grid's binding takes the item the adapter hands on).
      settle(() -> texts(posters).contains("The Long Road|") && texts(posters).contains("Harbour Lights|"));
      assertTrue(texts(posters), texts(posters).contains("The Long Road|") && texts(posters).contains("Harbour Lights|"));
   }
}
