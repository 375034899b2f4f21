package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.detail.DetailMedia;
import app.model.genre.GenreViewModel;

import com.media.tv.app.ui.lanes.LanesAdapter;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
      // OK on the first poster opens its page.
      while (org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity() != null) {
      }
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      android.content.Intent detail = org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity();
      assertTrue(String.valueOf(detail), detail != null && detail.getComponent().getClassName().endsWith("DetailActivity"));
      // Up to the genre, right to the sort, OK opens its choices, up to A-Z, OK: the titles in A-Z order.
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> grid.getSupportFragmentManager().findFragmentByTag("sort selector") != null);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      // The shelf puts each under its letter: City Stories before Frostbite, which was the most popular.
      settle(() -> texts(root).contains("|Drama|A-Z|") && texts(posters).contains("City Stories|") && texts(posters).contains("Frostbite|"));
      assertTrue(texts(root), texts(root).contains("|Drama|A-Z|"));
      assertTrue(texts(posters), texts(posters).contains("City Stories|")
            && texts(posters).indexOf("City Stories|") < texts(posters).indexOf("Frostbite|"));
      // Each shelf's title row shows its letter.
      assertTrue(texts(posters), texts(posters).contains("C|City Stories|") && texts(posters).contains("F|Frostbite|"));
      // The quick-scroll beside them shows the letters too.
      RecyclerView letters = FeedGridActivity.getBinding(grid).actions.secondRecyclerView;
      assertTrue(texts(letters), texts(letters).startsWith("C|") && texts(letters).contains("|F|"));
      // The posters have the highlight again: up, right to the sort, OK, down past Popular to Last added, OK: the
      // titles last added first.
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> grid.getSupportFragmentManager().findFragmentByTag("sort selector") != null);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> texts(root).contains("|Drama|Last added|") && texts(posters).startsWith("Harbour Lights|"));
      assertTrue(texts(root), texts(root).contains("|Drama|Last added|"));
      assertTrue(texts(posters), texts(posters).startsWith("Harbour Lights|"));
   }

   @Test
   public void postersGetTheHighlightBackWhereItWasLeftAfterTheScreenIsMadeAgain() {
      Intent intent = FeedGridActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "feed-all", "All on demand", null,
            new GenreViewModel("cat-drama", "Drama"));
      ActivityController<FeedGridActivity> screen = Robolectric.buildActivity(FeedGridActivity.class, intent).setup();
      View root = screen.get().getWindow().getDecorView();
      RecyclerView posters = FeedGridActivity.getBinding(screen.get()).actions.recyclerView;
      settle(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 4 && posters.getChildCount() > 1);
      // Up to the genre, right to the sort, OK, up to A-Z, OK: the shelves, City Stories highlighted; DOWN to Frostbite.
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> screen.get().getSupportFragmentManager().findFragmentByTag("sort selector") != null);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> texts(root).contains("|Drama|A-Z|") && texts(posters).contains("City Stories|"));
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
      // The screen is made again (as after a change of configuration) with Frostbite highlighted.
      screen.recreate();
      FeedGridActivity grid = screen.get();
      RecyclerView shelves = FeedGridActivity.getBinding(grid).actions.recyclerView;
      settle(() -> shelves.getAdapter() instanceof LanesAdapter && ((LanesAdapter) shelves.getAdapter()).getSectionManager().getPosition() == 3);
      // UP to City Stories, UP to the genre, DOWN back to the posters: City Stories, where the highlight was left, not
      // Frostbite, where the screen was made again.
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
      while (org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity() != null) {
      }
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      Intent detail = org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity();
      assertEquals("City Stories", ((DetailMedia) detail.getParcelableExtra("media")).getTitle());
   }
}
